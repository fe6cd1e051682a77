// Stand-in for AMap's MapView (com.amap.api:3dmap). The real view renders map tiles from AMap's
// servers through native code and needs an API key; here it is a placeholder: a plain coloured area
// listing the camera centre and each marker's title, with the info window view (if one is shown)
// on top. Lifecycle calls are accepted as the real view requires them.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xE0));
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void showInfoWindowView(View view) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = paint.getTextSize() * 1.4f;
        float y = line;
        if (map.cameraTarget != null) {
            canvas.drawText("地图 " + map.cameraTarget.latitude + ", " + map.cameraTarget.longitude,
                    line / 2, y, paint);
            y += line;
        }
        for (Marker marker : map.markers) {
            String title = marker.getTitle();
            canvas.drawText("● " + (title == null ? marker.getPosition().toString() : title),
                    line / 2, y, paint);
            y += line;
        }
    }
}
