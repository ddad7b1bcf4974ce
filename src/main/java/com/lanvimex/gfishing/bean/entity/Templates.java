package com.lanvimex.gfishing.bean.entity;

import java.io.Serializable;

/**
 * A post template of a channel (element of Channel's templates JSON).
 */
public class Templates implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
