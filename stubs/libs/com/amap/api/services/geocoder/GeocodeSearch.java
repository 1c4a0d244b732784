package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

/**
 * Stand-in for AMap's geocoding service (the AMap SDK is served by no registry). Reverse
 * geocoding answers from PlaceTable: the place nearest to the point within the query's radius
 * gives the formatted address; with none, the address is empty, as the service gives for a point
 * it knows nothing about. The answer reaches the listener on the main thread with code 1000.
 */
public class GeocodeSearch {
    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem place = PlaceTable.nearest(query.getPoint(), query.getRadius());
        String address = place == null ? ""
                : place.getProvinceName() + (place.getProvinceName().equals(place.getCityName()) ? "" : place.getCityName())
                + place.getAdName() + place.getSnippet();
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}
