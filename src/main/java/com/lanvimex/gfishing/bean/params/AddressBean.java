/*
 * Collects a prize delivery address one field at a time. Province, city and county can be read
 * back; name, mobile, addr and tag have only setters, so this class is filled for sending rather
 * than read.
 */
package com.lanvimex.gfishing.bean.params;

/**
 * Delivery address for a prize; tag holds the chosen tags joined by commas.
 */
public class AddressBean {
    private String province;
    private String city;
    private String county;
    private String name;
    private String mobile;
    private String addr;
    /**
     * Set with the whole joined string; this class does no splitting or joining.
     */
    private String tag;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
