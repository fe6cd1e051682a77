/*
 * Binds each entry to the item_encyclopedia2 row layout, filling in its title, creation time and
 * brief introduction. It also makes the row open the detail screen with that entry's sweId.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavel.Weddingg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EncyclopediaThreeAdapter extends BaseQuickAdapter<UserWeddingListClassEntity.DataBean.ListBean, BaseViewHolder> {
    public EncyclopediaThreeAdapter(@Nullable List<UserWeddingListClassEntity.DataBean.ListBean> data) {
        super(R.layout.item_encyclopedia2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserWeddingListClassEntity.DataBean.ListBean item) {
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.text_time, item.getCreateTime());
        // This view id comes from the com.ph.tostart R class, not the app's own R.
        helper.setText(com.ph.tostart.R.id.content, item.getBriefIntroduction());
        // A new listener is set on every bind, so a recycled row always opens the entry it
        // currently shows.
        helper.getView(R.id.item).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), EncyclopediaDetailActivity.class).putExtra("sweId", item.getSweId()));
        });
    }
}
