package com.lanvimex.gfishing.bean.params;

/**
 * One part of a post's content: text, or with flag 2 an OSS image key.
 */
public class ContentBean {
    private int flag;
    private String content;

    public ContentBean() {
    }

    public ContentBean(int flag, String content) {
        this.flag = flag;
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }
}
