package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * 签到信息 (sign/info): the rewards of the seven days, the days signed in a row, the user's gold and
 * is_sign 1 when today is signed.
 */
public class SignInfoBean {

    private List<NumListBean> num_list;
    private int sign_count;
    private String all_point;
    private int is_sign;

    public List<NumListBean> getNum_list() {
        return num_list;
    }

    public int getSign_count() {
        return sign_count;
    }

    public String getAll_point() {
        return all_point;
    }

    public int getIs_sign() {
        return is_sign;
    }

    /**
     * The reward (num) of the day-th day in a row.
     */
    public static class NumListBean {
        private int day;
        private String num;

        public int getDay() {
            return day;
        }

        public String getNum() {
            return num;
        }
    }
}
