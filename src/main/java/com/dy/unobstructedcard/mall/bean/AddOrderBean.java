package com.dy.unobstructedcard.mall.bean;

/**
 * orders/addOrder, read whole (asObject): status "8888" means the order was created.
 */
public class AddOrderBean {

    private String status;
    private String message;
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int ordersId;
        private String real_money;

        public int getOrdersId() {
            return ordersId;
        }

        public String getReal_money() {
            return real_money;
        }
    }
}
