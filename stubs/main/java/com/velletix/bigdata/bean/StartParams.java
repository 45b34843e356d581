// Stand-in for the start parameters of the Velletix big-data (bill query) SDK, not served by any
// registry: the query type, the page settings and a task id of 32 characters.
package com.velletix.bigdata.bean;

public class StartParams {
    private String type;
    private TitleConfig titleConfig;
    private String taskId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
