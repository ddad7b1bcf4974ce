/*
 * Read-only product row filled by JSON mapping. Field names match the response keys, so
 * foods_tag_code keeps its underscore, and renaming a field would leave it empty.
 */
package com.lanvimex.gfishing.bean.resp;

/**
 * A product row; image holds OSS keys joined by commas.
 */
public class Prodect {
    private String code;
    private String name;
    private String foods_tag_code;
    private String price;
    private String image;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFoods_tag_code() {
        return foods_tag_code;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
