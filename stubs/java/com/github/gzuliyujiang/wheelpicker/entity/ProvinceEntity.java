// Stand-in for AndroidPicker's ProvinceEntity (com.github.gzuliyujiang.wheelpicker): a province of the address data and its cities.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

public class ProvinceEntity {
    private String name;
    private List<CityEntity> cityList;

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }
}
