// Stand-in for citypickerview's CityPickerView (not served by any registry): picks province, city and
// district in three list dialogs over the stand-in region data.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.Regions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows three single-choice dialogs in turn, for province, then city, then district, built from
 * the Regions.cities() rows (district names split on commas from column 6). The third pick calls
 * onSelected. Cancelling any of the dialogs calls onCancel. The config title heads every dialog.
 */
public class CityPickerView {
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final List<String> provinces = new ArrayList<>();
        for (String[] row : Regions.cities()) if (!provinces.contains(row[0])) provinces.add(row[0]);
        choose(provinces, mConfig.province, new Pick() {
            @Override
            public void picked(final String province) {
                final List<String> cities = new ArrayList<>();
                final List<String[]> rows = new ArrayList<>();
                for (String[] row : Regions.cities()) {
                    if (row[0].equals(province)) {
                        cities.add(row[1]);
                        rows.add(row);
                    }
                }
                choose(cities, mConfig.city, new Pick() {
                    @Override
                    public void picked(final String city) {
                        String[] districts = rows.get(cities.indexOf(city))[6].split(",");
                        choose(Arrays.asList(districts), mConfig.district, new Pick() {
                            @Override
                            public void picked(String district) {
                                if (mListener != null) mListener.onSelected(new ProvinceBean(province),
                                        new CityBean(city), new DistrictBean(district));
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Pick {
        void picked(String name);
    }

    private void choose(final List<String> names, String preset, final Pick next) {
        new AlertDialog.Builder(mContext)
                .setTitle(mConfig.title)
                .setSingleChoiceItems(names.toArray(new String[0]), names.indexOf(preset), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        next.picked(names.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) mListener.onCancel();
                    }
                })
                .show();
    }
}
