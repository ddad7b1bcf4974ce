package com.lanvimex.gfishing.bean.resp;

/**
 * A store; code is its numeric id, distance is in metres from the asked position,
 * connection_method holds "type:value" pairs joined by commas.
 */
public class Store {
    private int code;
    private String name;
    private String street;
    private String tagid;
    private String picture;
    private String html_content;
    private String desc;
    private double lat;
    private double lng;
    private String connection_method;
    private double distance;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getTagid() {
        return tagid;
    }

    public String getPicture() {
        return picture;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getDesc() {
        return desc;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getConnection_method() {
        return connection_method;
    }

    public double getDistance() {
        return distance;
    }
}
