// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api:3dmap; see LatLng for why it is a
// stand-in).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
