/*
 * Holds a city's code and name, plus coordinates when built from a fix. The two-argument
 * constructor leaves latitude and longitude at 0.0, so 0.0 cannot be told apart from "no fix".
 */
package com.lanvimex.gfishing.bean;

/**
 * The app-wide city: Baidu city code, name and, when known, the location fix.
 */
public class CityBean {
    private String cityId;
    private String cityName;
    private double latitude;
    private double longitude;

    public CityBean(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public CityBean(String cityId, String cityName, double latitude, double longitude) {
        this(cityId, cityName);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Replaces only the code and name and keeps the coordinates, so a renamed bean still carries
     * its old fix; it returns this for chaining.
     */
    public CityBean setCityNameAndCode(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
