/*
 * Adapts the Baidu SDK's location listener to a single-method callback. Each fix reaches the
 * callback as a CityBean with city code, name, latitude and longitude; a null fix, or a fix
 * without a city, reaches it as null, so the callback must handle null.
 */
package com.lanvimex.gfishing.baidu;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lanvimex.gfishing.bean.CityBean;

/**
 * Turns each Baidu fix into a CityBean; a fix without a city gives null.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    public interface CallBack {
        void locationCity(CityBean city);
    }

    private CallBack callBack;

    public MyLocationListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || location.getCity() == null) {
            callBack.locationCity(null);
            return;
        }
        callBack.locationCity(new CityBean(location.getCityCode(), location.getCity(),
                location.getLatitude(), location.getLongitude()));
    }
}
