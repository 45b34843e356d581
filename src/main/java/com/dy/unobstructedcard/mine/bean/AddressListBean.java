package com.dy.unobstructedcard.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (address/listing): the number of pages and one page of addresses. address/info
 * answers a single ListBean.
 */
public class AddressListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable: the chosen address travels back in the result Intent under "address".
     */
    public static class ListBean implements Serializable {
        private int id;
        private String realname;
        private String phone;
        private String address;
        /**
         * 1 for the default address, 0 otherwise.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
