// Stand-in for AMap Search's PoiSearch (com.amap.api:search). Places come from AMap's search servers
// (API key), which are not reachable here; instead a search looks through the points of interest in
// the JSON file that the system property amap.pois names (an array of {name, address, city, lat, lng,
// type, tel}): it keeps those whose name or type holds the query's keyword, whose type holds its
// category and that lie in its city (an empty keyword, category or city keeps all). Without the
// property, or with an unreadable file, no places. The result comes with code 1000 on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        // The file is read and filtered on the calling thread, while AMap searches in the
        // background and only reports back later.
        final ArrayList<PoiItem> found = find();
        new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(new PoiResult(found), AMapException.CODE_AMAP_SUCCESS));
    }

    private ArrayList<PoiItem> find() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String file = System.getProperty("amap.pois");
        if (file == null || file.isEmpty()) return found;
        try {
            JSONArray points = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (int i = 0; i < points.length(); i++) {
                JSONObject p = points.getJSONObject(i);
                String name = p.optString("name"), type = p.optString("type");
                if ((holds(name, query.query) || holds(type, query.query)) && holds(type, query.category)
                        && holds(p.optString("city"), query.city)) {
                    PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")),
                            name, p.optString("address"));
                    item.setTel(p.optString("tel"));
                    found.add(item);
                }
            }
        } catch (IOException | JSONException e) {
            found.clear();
        }
        return found;
    }

    private static boolean holds(String text, String part) {
        return part == null || text.contains(part);
    }
}
