package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's province (the library is served by no registry), with its cities.
 */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
