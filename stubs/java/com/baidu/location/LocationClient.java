// Stand-in for Baidu location's LocationClient (not served by any registry): while started, reports the
// device's last known fix every scan span; its city comes from the system properties location.city and
// location.cityCode, else the nearest city of the stand-in region data.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.lljjcoder.citywheel.Regions;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            // When no provider has a last known location, no listener is called at all; the Baidu
            // client still delivers a BDLocation whose location type reports the failure.
            if (location != null) {
                for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(location);
            }
            if (mOption.scanSpan >= 1000) mHandler.postDelayed(this, mOption.scanSpan);
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mScan);
        mHandler.post(mScan);
    }

    public void stop() {
        mHandler.removeCallbacks(mScan);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        if (best == null) return null;
        String city = System.getProperty("location.city"), code = System.getProperty("location.cityCode");
        if (city == null) {
            double nearest = Double.MAX_VALUE;
            for (String[] row : Regions.cities()) {
                double dLat = Double.parseDouble(row[4]) - best.getLatitude(), dLng = Double.parseDouble(row[5]) - best.getLongitude();
                if (dLat * dLat + dLng * dLng < nearest) {
                    nearest = dLat * dLat + dLng * dLng;
                    city = row[1];
                    code = row[2];
                }
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), city, code);
    }
}
