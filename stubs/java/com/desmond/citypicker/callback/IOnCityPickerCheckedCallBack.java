// Stand-in for CityPicker's IOnCityPickerCheckedCallBack (com.desmond.citypicker; not served by any registry).
package com.desmond.citypicker.callback;

import com.desmond.citypicker.bean.BaseCity;

public interface IOnCityPickerCheckedCallBack {
    void onCityPickerChecked(BaseCity baseCity);
}
