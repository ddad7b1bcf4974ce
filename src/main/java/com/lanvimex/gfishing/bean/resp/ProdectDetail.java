package com.lanvimex.gfishing.bean.resp;

/**
 * Product detail: the product row's fields, plus format (the weight in kg) and the description.
 */
public class ProdectDetail extends Prodect {
    private String format;
    private String foods_species;
    private String fish_species;
    private String waters;
    private String html_content;
    private String desc;

    public String getFormat() {
        return format;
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
