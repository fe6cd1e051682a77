// Stand-in for AMap Search's LatLonPoint (com.amap.api:search). The real search SDK is served but
// needs AMap's search servers and an API key; see PoiSearch.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
