package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for AMap's place search (the AMap SDK is served by no registry), for the screen where
 * the user picks the shop's location. It answers from PlaceTable: the places whose name, address,
 * district, city or province contain the keyword (all places for an empty keyword), limited to
 * the query's city when one is given (the table has no categories, so the category is not
 * used). The answer reaches the listener on the main thread with code 1000.
 */
public class PoiSearch {
    private static final int SUCCESS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city.trim();
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PlaceTable.all()) {
            String text = item.getTitle() + item.getSnippet() + item.getAdName() + item.getCityName() + item.getProvinceName();
            if (text.contains(query.keyword) && (query.city.isEmpty() || item.getCityName().contains(query.city))) {
                found.add(item);
            }
        }
        final PoiResult result = new PoiResult(found);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }
}
