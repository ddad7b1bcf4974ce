// Region data shared by the city picker and Baidu location stand-ins (the real libraries ship their own).
package com.lljjcoder.citywheel;

import java.util.ArrayList;
import java.util.List;

public final class Regions {
    /** province | city | Baidu city code | pinyin | latitude | longitude | districts */
    private static final String[] DATA = {
            "北京市|北京市|131|beijing|39.90|116.40|东城区,西城区,朝阳区,海淀区",
            "四川省|成都市|75|chengdu|30.66|104.07|市辖区,锦江区,青羊区,金牛区,武侯区,成华区",
            "广东省|广州市|257|guangzhou|23.13|113.26|越秀区,天河区,海珠区",
            "四川省|绵阳市|240|mianyang|31.47|104.68|市辖区,涪城区,游仙区",
            "上海市|上海市|289|shanghai|31.23|121.47|黄浦区,徐汇区,浦东新区",
            "广东省|深圳市|340|shenzhen|22.54|114.06|福田区,罗湖区,南山区",
    };

    private Regions() {
    }

    /** Each city row split into its seven fields. */
    public static List<String[]> cities() {
        List<String[]> rows = new ArrayList<>();
        for (String row : DATA) rows.add(row.split("\\|"));
        return rows;
    }
}
