package com.lanvimex.gfishing.bean.resp;

/**
 * The newest app version; ismust "Y" forces it, minCode is the lowest version that may skip it.
 */
public class Update {
    private long fileSize;
    private String ismust;
    private int minCode;
    private String version;
    private String note;

    public long getFileSize() {
        return fileSize;
    }

    public String getIsmust() {
        return ismust;
    }

    public int getMinCode() {
        return minCode;
    }

    public String getVersion() {
        return version;
    }

    public String getNote() {
        return note;
    }
}
