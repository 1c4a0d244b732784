/*
 * Lets the user pick a place by keyword through the AMap POI search. Each change to the search
 * field starts a new asynchronous search. onPoiSearched replaces poiItems and refills the list
 * adapter in the same order, and a tap returns the PoiItem at that position to the caller. Because
 * the adapter rows and poiItems are filled in one loop, a list position indexes the matching
 * PoiItem.
 */
package com.cn.welmevex.beidou.cars.maintain.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cn.activity.BaseActivity;
import com.cn.welmevex.beidou.cars.constants.Constants;
import com.cn.welmevex.beidou.cars.maintain.R;
import com.cn.renmeto.ActivityTaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店位置：按关键字搜索地点，点选后以结果码 101 把 PoiItem 放在 "DATA" 里返回
 */
public class LocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    private EditText et_search;
    private ArrayAdapter<String> adapter;
    /**
     * Holds the last successful search result; row i of the adapter describes item i here.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    /**
     * 请求码 11113，结果在调用方的 onActivityResult 里按结果码 101 读取
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LocationActivity.class), Constants.SELECT_LOCATION_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.location_activity);
        ActivityTaskManager.putActivity("LocationActivity", this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("选择位置");
        et_search = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs an initial search with the field's current text.
        search();
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener; onClick below handles the back button.
        findViewById(R.id.back).setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches after every edit, so each keystroke sends its own request and every
                // successful reply redraws the list.
                search();
            }
        });
    }

    private void search() {
        // Only the keyword is set; the other two query arguments are empty strings.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(et_search.getText().toString(), "", ""));
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later in onPoiSearched through the listener set above.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // 1000 为搜索成功
        if (resultCode != 1000 || result == null) {
            // On failure or an empty reply the previous list stays on screen.
            return;
        }
        poiItems = result.getPois();
        // Cleared before adding so rows from the previous search don't mix with the new ones.
        adapter.clear();
        for (PoiItem item : poiItems) {
            // Each row is the title, a line break, then the city name, area name and snippet run
            // together.
            adapter.add(item.getTitle() + "\n" + item.getCityName() + item.getAdName() + item.getSnippet());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns result code 101 with the PoiItem under DATA; the position matches poiItems
        // because the adapter was filled from that list in order.
        setResult(101, new Intent().putExtra("DATA", poiItems.get(position)));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
