/*
 * Holds the smart-service question menu as one unpaged list, each entry pairing a number with its
 * question text.
 */
package com.dy.unobstructedcard.home.bean;

import java.util.List;

/**
 * 智能客服问题菜单
 */
public class QuestionListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * 问题序号, 用户输入此数字查询答案
         */
        private int sort;
        private String question;

        public int getSort() {
            return sort;
        }

        public String getQuestion() {
            return question;
        }
    }
}
