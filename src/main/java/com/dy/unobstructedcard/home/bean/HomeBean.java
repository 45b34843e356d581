/*
 * Groups the three parts of the home screen into one response. Despite the name list3, the card
 * part is a single CardBean object, not a list.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 首页数据: list1 轮播图, list2 公告, list3 常用信用卡 (没有时 id 为空)
 */
public class HomeBean {
    private List<BannerListBean> list1;
    /**
     * Each notice entry carries only its text.
     */
    private List<List2Bean> list2;
    private CardBean list3;

    public List<BannerListBean> getList1() {
        return list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public CardBean getList3() {
        return list3;
    }

    public static class List2Bean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class CardBean {
        /**
         * id is a string, so the absence of a card is detected by checking it for null or empty
         * text, not a numeric value.
         */
        private String id;
        private String bank_name;
        private String bank_num;
        /**
         * Both dates are kept as strings exactly as sent.
         */
        private String statement_date;
        private String repayment_date;
        private String money;
        private String logo;

        public String getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getStatement_date() {
            return statement_date;
        }

        public String getRepayment_date() {
            return repayment_date;
        }

        public String getMoney() {
            return money;
        }

        public String getLogo() {
            return logo;
        }
    }
}
