/*
 * Binds encyclopedia article summaries into cards and turns taps into navigation. Tapping the card
 * opens EncyclopediaDetailActivity with the article's sweId; tapping the more link opens
 * EncyclopediaThreeActivity with its threeId and threeName. Click listeners are set again on every
 * bind, so a recycled card launches with the item it currently shows.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;
import android.view.View;

import com.elsavel.Weddingg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EncyclopediaAdapter extends BaseQuickAdapter<QueryWedIndexEntity.DataBean.WeddingEncyclopediasBean, BaseViewHolder> {


    public EncyclopediaAdapter(List<QueryWedIndexEntity.DataBean.WeddingEncyclopediasBean> data) {
        super(R.layout.item_encyclopedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryWedIndexEntity.DataBean.WeddingEncyclopediasBean item) {
        helper.setText(R.id.text_name, item.getThreeName());
      helper.setText(R.id.text_time, item.getCreateTime());
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.content, item.getBriefIntroduction());
        helper.getView(R.id.card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra key "sweId" must match the key EncyclopediaDetailActivity reads in
                // onCreate, or the detail screen gets no id.
                getContext().startActivity(new Intent(getContext(), EncyclopediaDetailActivity.class)
                        .putExtra("sweId", item.getSweId()));

            }
        });
        helper.getView(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), EncyclopediaThreeActivity.class)
                        .putExtra("threeId", item.getThreeId()).putExtra("threeName", item.getThreeName()));

            }
        });
    }
}
