/*
 * Draws the dialog's second-level rows with the same item layout as the first list, showing each
 * child's three name and marking the row whose position equals Util.s2.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.graphics.Color;
import android.view.View;

import com.elsavel.Weddingg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EncyclopediaDialogAdapter2 extends BaseQuickAdapter<QueryWedAllClassEntity2.DataBean.SysClassificationListBean, BaseViewHolder> {

    public EncyclopediaDialogAdapter2(List<QueryWedAllClassEntity2.DataBean.SysClassificationListBean> data) {
        super(R.layout.item_encyclopedia_dialog, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, QueryWedAllClassEntity2.DataBean.SysClassificationListBean item) {
        helper.setText(R.id.text,item.getThreeName());
        helper.setTextColor(R.id.text, Color.parseColor("#666666"));
        // EncyclopediaDialog sets Util.s2 to -1 whenever a group is picked, and no layout position
        // is negative, so from then on every row takes the unmarked branch with the image gone.
        // Each branch sets both color and visibility so recycled views do not keep an earlier
        // mark.
        if(Util.s2==helper.getLayoutPosition()){
            helper.setTextColor(R.id.text, Color.parseColor("#FF4242"));
            helper.getView(R.id.img).setVisibility(View.VISIBLE);

        }else{
            helper.setTextColor(R.id.text, Color.parseColor("#333333"));
            helper.getView(R.id.img).setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder
                ,
                position);


    }
}
