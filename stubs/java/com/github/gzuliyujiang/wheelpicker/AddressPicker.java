// Stand-in for AndroidPicker's AddressPicker (com.github.gzuliyujiang.wheelpicker): a dialog listing the provinces of assets/address.json, then the chosen province's cities.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /** The data holds provinces and cities only, so every mode picks a province and a city (county null). */
    public void setAddressMode(int addressMode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows two plain list dialogs in turn, and the city tap itself calls the listener, unlike the
     * library's single dialog of linked wheels confirmed with a button.
     */
    public void show() {
        List<ProvinceEntity> provinces = load();
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = provinces.get(i).getName();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> showCities(provinces.get(which)))
                .show();
    }

    private void showCities(ProvinceEntity province) {
        List<CityEntity> cities = province.getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getName();
        new AlertDialog.Builder(activity)
                .setTitle(province.getName())
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onAddressPicked(province, cities.get(which), null);
                })
                .show();
    }

    private List<ProvinceEntity> load() {
        try (Reader reader = new InputStreamReader(activity.getAssets().open("address.json"), StandardCharsets.UTF_8)) {
            return List.of(new Gson().fromJson(reader, ProvinceEntity[].class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
