// Stand-in for citypickerview's CityConfig (not served by any registry): title and preset choices.
package com.lljjcoder.citywheel;

public class CityConfig {
    public final String title, province, city, district;

    private CityConfig(Builder builder) {
        title = builder.title;
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public static class Builder {
        private String title, province, city, district;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /**
         * The three cyclic settings are ignored in this stub, which shows plain lists; in
         * citypickerview they decide whether each wheel scrolls round in a loop.
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
