package com.lanvimex.gfishing.bean.resp;

/**
 * Product detail; image holds OSS keys joined by commas, format is the weight in kg.
 */
public class ProdectDetail {
    private String image;
    private String format;
    private String name;
    private String foods_tag_code;
    private String price;
    private String foods_species;
    private String fish_species;
    private String waters;
    private String html_content;
    private String desc;

    public String getImage() {
        return image;
    }

    public String getFormat() {
        return format;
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

    public String getFoods_species() {
        return foods_species;
    }

    public String getFish_species() {
        return fish_species;
    }

    public String getWaters() {
        return waters;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getDesc() {
        return desc;
    }
}
