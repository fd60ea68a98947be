// Stand-in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker): a county (the address data holds none).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private String name;

    public String getName() {
        return name;
    }
}
