/*
 * Response payload wrapping the channel list; the list stays null when the JSON has no list field.
 */
package com.lanvimex.gfishing.bean.resp;

import com.lanvimex.gfishing.bean.entity.Channel;

import java.util.List;

/**
 * Payload of navigation/list: the channels.
 */
public class NavList {
    private List<Channel> list;

    public List<Channel> getList() {
        return list;
    }
}
