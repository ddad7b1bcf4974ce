// Stand-in for CityPicker (com.desmond.citypicker; not served by any registry): opens CityPickerActivity.
package com.desmond.citypicker.bin;

import android.content.Context;
import android.content.Intent;

import com.desmond.citypicker.callback.IOnCityPickerCheckedCallBack;
import com.desmond.citypicker.ui.CityPickerActivity;

public class CityPicker {
    /** Read by CityPickerActivity: the listener of the last open() and the located city. */
    public static IOnCityPickerCheckedCallBack callBack;
    public static String gpsName, gpsCode;
    private final Context mContext;
    private IOnCityPickerCheckedCallBack mCallBack;

    private CityPicker(Context context) {
        mContext = context;
    }

    public static CityPicker with(Context context) {
        return new CityPicker(context);
    }

    /**
     * This setter and the next two return this and keep nothing, whereas the library's picker
     * applies each setting.
     */
    public CityPicker setMaxHistory(int max) {
        return this;
    }

    public CityPicker setTitleBarDrawable(int drawableRes) {
        return this;
    }

    public CityPicker setUseImmerseBar(boolean use) {
        return this;
    }

    public CityPicker setOnCityPickerCallBack(IOnCityPickerCheckedCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void open() {
        callBack = mCallBack;
        mContext.startActivity(new Intent(mContext, CityPickerActivity.class));
    }

    public static void setGpsCityByBaidu(String name, String code) {
        gpsName = name;
        gpsCode = code;
    }
}
