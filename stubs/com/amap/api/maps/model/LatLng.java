// Stand-in for AMap's LatLng (com.amap.api:3dmap). The real SDK is served but needs AMap's service,
// an API key and native libraries, so the map classes here are plain stand-ins. A coordinate pair.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
