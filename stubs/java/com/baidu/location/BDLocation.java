// Stand-in for Baidu location's BDLocation (not served by any registry): one fix with its city.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String city, cityCode;

    BDLocation(double latitude, double longitude, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
