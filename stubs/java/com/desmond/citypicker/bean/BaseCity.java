// Stand-in for CityPicker's BaseCity (com.desmond.citypicker; not served by any registry).
package com.desmond.citypicker.bean;

public class BaseCity {
    private final String code, name, pinYin;

    public BaseCity(String code, String name, String pinYin) {
        this.code = code;
        this.name = name;
        this.pinYin = pinYin;
    }

    public String getCodeByBaidu() {
        return code;
    }

    public String getCityName() {
        return name;
    }

    public String getCityPinYin() {
        return pinYin;
    }

    public String getCityPYFirst() {
        return pinYin.isEmpty() ? "" : pinYin.substring(0, 1).toUpperCase();
    }
}
