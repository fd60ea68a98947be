// Stand-in for AndroidPicker's CityEntity (com.github.gzuliyujiang.wheelpicker): a city of the address data.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private String name;

    public String getName() {
        return name;
    }
}
