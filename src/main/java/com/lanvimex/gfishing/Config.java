/*
 * Holds the default image address used when content is shared.
 */
package com.lanvimex.gfishing;

public class Config {

    /** 分享默认图片 */
    public static final String SHARE_DEF_IMG = "https://assets.example/app/default.png";

}
