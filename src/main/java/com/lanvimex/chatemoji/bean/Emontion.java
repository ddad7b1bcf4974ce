/*
 * Pairs an image resource id with the text key that stands for it in a message; isNative starts
 * true and changes only through setNative.
 */
package com.lanvimex.chatemoji.bean;

public class Emontion {
    int source;// 表情图片资源id
    String key;// 表情标记
    boolean isNative = true;// 是否本地表情

    public Emontion(int source, String key) {
        this.source = source;
        this.key = key;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
