// Stand-in for CityPicker's picker screen (com.desmond.citypicker; not served by any registry): lists the
// located city and the stand-in region data's cities; a tap hands the city to the callback.
package com.desmond.citypicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.bin.CityPicker;
import com.lljjcoder.citywheel.Regions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only the located city and the Regions rows, with no history list, unlike the library's
 * picker screen.
 */
public class CityPickerActivity extends Activity {
    private final List<BaseCity> mCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> labels = new ArrayList<>();
        List<String[]> rows = Regions.cities();
        if (CityPicker.gpsName != null && !CityPicker.gpsName.isEmpty()) {
            String pinYin = "";
            for (String[] row : rows) if (row[1].equals(CityPicker.gpsName)) pinYin = row[3];
            mCities.add(new BaseCity(CityPicker.gpsCode, CityPicker.gpsName, pinYin));
            labels.add("定位城市: " + CityPicker.gpsName);
        }
        for (String[] row : rows) {
            BaseCity city = new BaseCity(row[2], row[1], row[3]);
            mCities.add(city);
            labels.add(city.getCityPYFirst() + "  " + row[1]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CityPicker.callBack != null) CityPicker.callBack.onCityPickerChecked(mCities.get(position));
                finish();
            }
        });
        setContentView(list);
    }
}
