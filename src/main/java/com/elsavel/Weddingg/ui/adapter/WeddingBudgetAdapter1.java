package com.elsavel.Weddingg.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Header grid of the budget page: each kept item with its colour (as in the pie chart), its name
 * and its share ("11.00%").
 */
public class WeddingBudgetAdapter1 extends BaseQuickAdapter<WeddingBudgetSectorEntity, BaseViewHolder> {
    public WeddingBudgetAdapter1(List<WeddingBudgetSectorEntity> data) {
        super(R.layout.item_sector, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeddingBudgetSectorEntity item) {
        View color = helper.getView(R.id.color);
        // A new oval per bind, coloured from the item, so each row keeps its own colour as in the
        // pie chart.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(item.getColor());
        color.setBackground(dot);
        helper.setText(R.id.name, item.getName());
        // The value is shown as given; it already holds the formatted share such as "11.00%".
        helper.setText(R.id.value, item.getValue());
    }

    /**
     * Rebinds every row after the shares have been recalculated.
     */
    public void ShuaXin() {
        notifyDataSetChanged();
    }
}
