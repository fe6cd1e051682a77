// Stand-in for bga-photopicker 2.x (cn.bingoogolapple:bga-photopicker), not served on Maven Central:
// shows up to nine photos (URLs or paths, loaded with Glide) in a three-column grid. With more
// than nine, the ninth cell carries "+N" and tapping it asks the delegate to expand.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends SquareGridLayout {
    private static final int MAX_SHOWN = 9;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes are not read, so spacing and cell look stay fixed, unlike the library, which
     * takes these from XML attributes.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : photos;
        removeAllViews();
        int shown = Math.min(data.size(), MAX_SHOWN);
        for (int i = 0; i < shown; i++) {
            addView(makeCell(i, i == MAX_SHOWN - 1 && data.size() > MAX_SHOWN));
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    private View makeCell(final int position, final boolean expand) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(data.get(position)).centerCrop().into(image);
        if (expand) {
            TextView more = new TextView(getContext());
            more.setText("+" + (data.size() - MAX_SHOWN));
            more.setTextColor(Color.WHITE);
            more.setTextSize(20);
            more.setGravity(Gravity.CENTER);
            more.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
            cell.addView(more, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate == null) return;
                if (expand) {
                    delegate.onClickExpand(BGANinePhotoLayout.this, v, position, data.get(position), data);
                } else {
                    delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        return cell;
    }
}
