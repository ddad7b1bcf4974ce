package com.lanvimex.gfishing.bean.resp;

/**
 * A prize shown in the ranking banner.
 */
public class Prize {
    private String image;
    private String name;
    private String price;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
