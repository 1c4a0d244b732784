package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Stand-in for AndroidPicker's address picker (the library is served by no registry): province,
 * city and county wheels over the given data, each narrowing the next. A hidden province wheel
 * keeps the province selected beforehand; a hidden county wheel, or a city without counties,
 * hands over a null county.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private final int[] chosen = new int[3];
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** Selects the areas with these names; a name not found leaves the first of its column. */
    public void setSelectedItem(String province, String city, String county) {
        String[] names = {province, city, county};
        for (int column = 0; column < 3; column++) {
            List<? extends Area> areas = areas(column);
            chosen[column] = 0;
            for (int i = 0; i < areas.size(); i++) {
                if (TextUtils.equals(areas.get(i).getAreaName(), names[column])) {
                    chosen[column] = i;
                }
            }
        }
    }

    private List<? extends Area> areas(int column) {
        if (column == 0) {
            return provinces;
        }
        List<? extends Area> above = areas(column - 1);
        if (above.isEmpty()) {
            return above;
        }
        Area area = above.get(chosen[column - 1]);
        return column == 1 ? ((Province) area).getCities() : ((City) area).getCounties();
    }

    private Area chosenArea(int column) {
        List<? extends Area> areas = areas(column);
        return areas.isEmpty() ? null : areas.get(chosen[column]);
    }

    @Override
    protected int columnCount() {
        return 3;
    }

    @Override
    protected boolean isColumnShown(int column) {
        return !(column == 0 && hideProvince) && !(column == 2 && hideCounty);
    }

    @Override
    protected String[] values(int column) {
        List<? extends Area> areas = areas(column);
        if (areas.isEmpty()) {
            return new String[]{""};
        }
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    @Override
    protected int selected(int column) {
        return chosen[column];
    }

    @Override
    protected void select(int column, int index) {
        chosen[column] = index;
        for (int next = column + 1; next < 3; next++) {
            chosen[next] = 0;
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onAddressPicked((Province) chosenArea(0), (City) chosenArea(1),
                    hideCounty ? null : (County) chosenArea(2));
        }
    }
}
