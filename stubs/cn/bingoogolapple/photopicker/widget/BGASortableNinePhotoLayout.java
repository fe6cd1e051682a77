// Stand-in for bga-photopicker 2.x (cn.bingoogolapple:bga-photopicker), not served on Maven Central:
// an editable grid of up to maxItemCount photos (URLs or paths, loaded with Glide), each with a
// delete mark, followed by a "+" cell while there is room. Clicks go to the Delegate, which does
// the adding and removing. When sortable, a long press drags a photo onto another place.
package cn.bingoogolapple.photopicker.widget;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends SquareGridLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private boolean sortable = true;
    /**
     * Always 9: the attributes are not read and there is no setter, while the library lets XML set
     * the limit, whether the grid is editable and whether the plus cell shows.
     */
    private int maxItemCount = 9;
    private int dragFrom = -1;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            for (String photo : photos) {
                if (data.size() < maxItemCount) data.add(photo);
            }
        }
        rebuild();
    }

    public void addLastItem(String photo) {
        if (photo != null && data.size() < maxItemCount) {
            data.add(photo);
            rebuild();
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            rebuild();
        }
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isSortable() {
        return sortable;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) addView(makePhotoCell(i));
        if (data.size() < maxItemCount) addView(makeAddCell());
        requestLayout();
    }

    private View makeAddCell() {
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(36);
        add.setTextColor(Color.GRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
            }
        });
        return add;
    }

    private View makePhotoCell(final int position) {
        final FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(data.get(position)).centerCrop().into(image);

        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        int d = (int) (20 * getResources().getDisplayMetrics().density);
        cell.addView(delete, new FrameLayout.LayoutParams(d, d, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
            }
        });

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
            }
        });
        cell.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!sortable || data.size() < 2) return false;
                dragFrom = position;
                return v.startDragAndDrop(ClipData.newPlainText("photo", data.get(position)), new DragShadowBuilder(v), null, 0);
            }
        });
        cell.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP && dragFrom >= 0 && dragFrom != position) {
                    int from = dragFrom;
                    data.add(position, data.remove(from));
                    dragFrom = -1;
                    rebuild();
                    if (delegate != null) delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, position, data);
                }
                return true;
            }
        });
        return cell;
    }
}
