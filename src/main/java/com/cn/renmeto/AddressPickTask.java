/*
 * Reads the province, city and county list from the city.json asset on a background thread and
 * parses it with fastjson into Province objects. It then shows an AddressPicker on the main
 * thread. Setters called before execute choose the hidden levels and the callback, and the strings
 * passed to execute preselect province, city and county. A read or parse failure yields an empty
 * list, which reports onAddressInitFailed instead of showing the picker.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 类名称:AddressPickTask
 * 类描述:TODO(省市区选择：后台读取随应用发布的 assets/city.json，读完后弹出地址选择器)
 * execute 的参数是默认选中的省、市、区名称。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * 省市区数据：[{areaName, cities:[{areaName, counties:[{areaName}]}]}]
     */
    private static final String CITY_DATA = "city.json";

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * Empty defaults give setSelectedItem non-null names when execute gets fewer than three
     * strings.
     */
    private final String[] selected = {"", "", ""};

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Parameters beyond three are ignored; for example, execute("A", "B") fills province and
        // city and leaves county empty.
        for (int i = 0; params != null && i < params.length && i < selected.length; i++) {
            selected[i] = params[i];
        }
        ArrayList<Province> data = new ArrayList<>();
        try (InputStream in = activity.getAssets().open(CITY_DATA)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole asset into memory in 4 KB chunks before decoding it as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data.addAll(JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), Province.class));
        } catch (Exception e) {
            // Any exception leaves data empty, which onPostExecute treats as failure.
            LogUtils.e("省市区数据读取失败：" + e);
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // With no callback or a finishing activity, there is nothing to report to and no window to
        // show the picker on.
        if (callback == null || activity.isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selected[0], selected[1], selected[2]);
        // The callback also receives the pick, which is why Callback extends
        // OnAddressPickListener.
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {

        /**
         * 省市区数据读取失败
         */
        void onAddressInitFailed();
    }
}
