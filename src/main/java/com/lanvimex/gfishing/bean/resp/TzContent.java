package com.lanvimex.gfishing.bean.resp;

import com.lanvimex.gfishing.bean.params.ContentBean;

/**
 * One part of a post's content as read back: flag 1 text, else an OSS image key.
 */
public class TzContent extends ContentBean {
}
