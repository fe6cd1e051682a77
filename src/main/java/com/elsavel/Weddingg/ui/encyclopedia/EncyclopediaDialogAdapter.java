/*
 * Draws the first-level group rows of the dialog. The row at the position stored in Util.s gets
 * the highlight text color and a visible image; every other row gets the default color with the
 * image hidden.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.graphics.Color;
import android.view.View;

import com.elsavel.Weddingg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EncyclopediaDialogAdapter extends BaseQuickAdapter<QueryWedAllClassEntity2.DataBean, BaseViewHolder> {

    public EncyclopediaDialogAdapter( List<QueryWedAllClassEntity2.DataBean> data) {
        super(R.layout.item_encyclopedia_dialog, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, QueryWedAllClassEntity2.DataBean item) {
        helper.setText(R.id.text,item.getTwoName());
        helper.setTextColor(R.id.text, Color.parseColor("#333333"));
        // Both branches set the color and the image visibility because recycled holders keep what
        // the last bind set; with Util.s = 1 only the second row is marked.
        if(Util.s==helper.getLayoutPosition()){
            helper.setTextColor(R.id.text, Color.parseColor("#FF4242"));
            helper.getView(R.id.img).setVisibility(View.VISIBLE);

        }else{
            helper.setTextColor(R.id.text, Color.parseColor("#333333"));
            helper.getView(R.id.img).setVisibility(View.GONE);
        }

    }
}
