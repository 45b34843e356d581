package com.dy.unobstructedcard.mine.bean;

import java.util.List;

/**
 * One member level of level/listing, with what it gives (level_info).
 */
public class LevelListBean {

    private int level;
    private String levelname;
    private List<LevelInfoBean> level_info;

    public int getLevel() {
        return level;
    }

    public String getLevelname() {
        return levelname;
    }

    public List<LevelInfoBean> getLevel_info() {
        return level_info;
    }

    /**
     * One right of a level: value (e.g. a rate) and name (what it is).
     */
    public static class LevelInfoBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
