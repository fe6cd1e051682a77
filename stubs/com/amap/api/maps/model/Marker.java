// Stand-in for AMap's Marker (com.amap.api:3dmap; see LatLng for why it is a stand-in). A marker on
// the placeholder map; showInfoWindow asks the map for the info window view.
package com.amap.api.maps.model;

public class Marker {
    /** Lets the map show this marker's info window; set by the map that owns the marker. */
    public interface Host {
        void showInfoWindow(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
