package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap stand-in (the AMap SDK is served by no registry): the small table of places
 * that its place search and reverse geocoding answer from, in place of the map service.
 */
public final class PlaceTable {
    private static final Object[][] ROWS = {
            {"B001", "雁塔区汽车服务中心", "小寨东路126号", "陕西省", "西安市", "雁塔区", 34.2237, 108.9486},
            {"B002", "高新区汽修广场", "科技路48号", "陕西省", "西安市", "雁塔区", 34.2330, 108.8953},
            {"B003", "未央路汽车维修厂", "未央路80号", "陕西省", "西安市", "未央区", 34.3017, 108.9466},
            {"B004", "朝阳区汽车维修站", "建国路88号", "北京市", "北京市", "朝阳区", 39.9087, 116.4705},
            {"B005", "浦东汽车服务中心", "世纪大道100号", "上海市", "上海市", "浦东新区", 31.2354, 121.5055},
            {"B006", "天河汽修中心", "天河路385号", "广东省", "广州市", "天河区", 23.1322, 113.3270},
            {"B007", "南山汽车服务站", "科技园南区深南大道9988号", "广东省", "深圳市", "南山区", 22.5405, 113.9345},
            {"B008", "武侯汽车维修中心", "人民南路四段1号", "四川省", "成都市", "武侯区", 30.6311, 104.0703},
    };

    private PlaceTable() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        for (Object[] row : ROWS) {
            PoiItem item = new PoiItem((String) row[0], new LatLonPoint((Double) row[6], (Double) row[7]),
                    (String) row[1], (String) row[2]);
            item.setProvinceName((String) row[3]);
            item.setCityName((String) row[4]);
            item.setAdName((String) row[5]);
            places.add(item);
        }
        return places;
    }

    /** The place nearest to the point within radius metres, or null. */
    public static PoiItem nearest(LatLonPoint point, float radius) {
        PoiItem nearest = null;
        double best = radius;
        for (PoiItem item : all()) {
            double distance = item.getLatLonPoint().distanceTo(point);
            if (distance <= best) {
                best = distance;
                nearest = item;
            }
        }
        return nearest;
    }
}
