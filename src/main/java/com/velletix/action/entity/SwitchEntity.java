package com.velletix.action.entity;

/**
 * 远程开关返回结果
 */
public class SwitchEntity {
    private boolean success;
    private DataBean result;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getResult() {
        return result;
    }

    public static class DataBean {
        /**
         * "0" turns the switch off (see ResultUtils.isOff); any other value leaves it on.
         */
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
