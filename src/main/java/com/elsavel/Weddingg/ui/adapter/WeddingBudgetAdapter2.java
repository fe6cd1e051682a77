/*
 * Binds the middle budget rows and reports each amount edit on the EventBus as a comma-joined
 * string of row, text and list marker. convert swaps the EditText's watcher on every bind.
 * onBindViewHolder then collapses or restores rows 0 and 1 from the XuanZhongUtil flags, and
 * ShuaXin reapplies these flags to all rows.
 */
package com.elsavel.Weddingg.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.WeddingBudgetSectorEntity2;
import com.elsavel.Weddingg.utils.ShowEvent;
import com.elsavel.Weddingg.utils.XuanZhongUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The middle budget list (items 1 and 2) with an editable amount, as WeddingBudgetAdapter3 is for
 * the bottom list. An edit posts "position,text,1" (1 = middle list). Row 0 follows isBtn_te1 and
 * row 1 isBtn_te2: a dropped item's row is hidden.
 */
public class WeddingBudgetAdapter2 extends BaseQuickAdapter<WeddingBudgetSectorEntity2, BaseViewHolder> {
    public WeddingBudgetAdapter2(List<WeddingBudgetSectorEntity2> data) {
        super(R.layout.item_sector2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeddingBudgetSectorEntity2 item) {
        helper.setBackgroundResource(R.id.img, item.getImg());
        helper.setText(R.id.text, item.getText());
        EditText editText = helper.getView(R.id.money_edit);
        // The watcher is kept in the view's tag so a recycled EditText can drop the one added for
        // its previous row, which would otherwise keep posting too.
        Object oldWatcher = editText.getTag(R.id.money_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The amount is written before the new watcher is attached, so binding itself posts no
        // event.
        helper.setText(R.id.money_edit, item.getMoney() + "");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The row is read when the text changes, not when it was bound: typing 5000 in the
                // second row posts "1,5000,1".
                EventBus.getDefault().post(ShowEvent.getInstance(helper.getLayoutPosition() + "," + editable.toString() + ",1"));
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.money_edit, watcher);
    }

    /**
     * Rebinds every row, so changed XuanZhongUtil flags show up.
     */
    public void ShuaXin() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the first two rows depend on the flags.
        if (position == 0) {
            setVisibility(XuanZhongUtil.isBtn_te1(), holder.getView(R.id.card));
        } else if (position == 1) {
            setVisibility(XuanZhongUtil.isBtn_te2(), holder.getView(R.id.card));
        }
    }

    private void setVisibility(boolean isVisible, View view) {
        // The card must be the row's root view, since only a view placed directly in the
        // RecyclerView has RecyclerView.LayoutParams to cast to.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // Zero height and width make the hidden row take no space; the visible branch restores
            // the sizes because a holder may come back collapsed.
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);
    }
}
