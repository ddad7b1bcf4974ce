/*
 * Holds the title, tags and file name of one upload as public fields set by the constructor.
 */
package com.lanvimex.gfishing.bean;

/**
 * 优酷上传信息
 */
public class YoukuUploadInfo {
    public String title;
    public String tags;
    public String file_name;

    public YoukuUploadInfo(String title, String tags, String file_name) {
        this.title = title;
        this.tags = tags;
        this.file_name = file_name;
    }
}
