/*
 * Feeds a ViewPager from a list of views built in advance, and each page's key object is its own
 * view. That is why isViewFromObject compares by identity. The list is held as passed in, so a
 * change to it shows only after notifyDataSetChanged.
 */
package com.elsavel.Weddingg.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A PagerAdapter over ready-made page views, one per page, in list order.
 */
public class MyPagerAdapter extends PagerAdapter {

    private final List<View> viewList;

    public MyPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view may still be attached to a container from an earlier instantiation, and addView
        // throws for a child that already has a parent, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
