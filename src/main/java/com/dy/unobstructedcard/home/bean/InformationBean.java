/*
 * Holds one article's detail as four strings with getters and setters; content is HTML, so it
 * needs HTML rendering to show its markup rather than raw tags.
 */
package com.dy.unobstructedcard.home.bean;

/**
 * 课堂、商学院文章、新闻详情
 */
public class InformationBean {

    private String title;
    /**
     * 分类名称
     */
    private String typename;
    /**
     * Publication time kept as the raw string; no parsing is done here.
     */
    private String add_time;
    /**
     * 正文 (html)
     */
    private String content;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
