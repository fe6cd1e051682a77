// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap; see model/LatLng for why it is a stand-in):
// a move of the camera, to a position, onto a rectangle, or a zoom step.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final CameraPosition position;
    final LatLngBounds bounds;
    final float zoomBy;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, float zoomBy) {
        this.position = position;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }
}
