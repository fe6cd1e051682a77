// Stand-in for AMap's AMap controller (com.amap.api:3dmap). The real map draws tiles fetched from
// AMap's servers with an API key and native code, none of which is here; this one keeps the markers
// and the camera of a placeholder MapView, which draws them as text.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng cameraTarget;
    float zoom = 10f;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            CameraPosition p = update.position;
            cameraTarget = p.target;
            zoom = p.zoom;
        } else if (update.bounds != null && update.bounds.southwest != null) {
            cameraTarget = new LatLng(
                    (update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        } else {
            zoom += update.zoomBy;
        }
        mapView.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void clear() {
        markers.clear();
        mapView.showInfoWindowView(null);
        mapView.invalidate();
    }

    private void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) return;
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        mapView.showInfoWindowView(view);
    }
}
