/*
 * Binds budget sector rows, each with an image, a label and an editable amount, and lets per-row
 * flags collapse or restore the first nine rows. convert fills a row and attaches a fresh
 * TextWatcher that broadcasts every edit through EventBus. onBindViewHolder runs convert through
 * the base class, then applies the visibility flags read from XuanZhongUtil by position. ShuaXin
 * rebinds every row, so a flag change shows only after it or another notify call. setVisibility
 * collapses a card by both hiding it and shrinking its layout params.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeddingBudgetAdapter3 extends BaseQuickAdapter<WeddingBudgetSectorEntity2, BaseViewHolder> {
    public WeddingBudgetAdapter3(List<WeddingBudgetSectorEntity2> data) {
        super(R.layout.item_sector2, data);
    }
    /**
     * Holds the amount field of the row bound most recently; each convert call overwrites it, so
     * it refers to a single row only.
     */
    private EditText editText;
    @Override
    protected void convert(BaseViewHolder helper, WeddingBudgetSectorEntity2 item) {
        helper.setBackgroundResource(R.id.img,item.getImg());
        helper.setText(R.id.text,item.getText());
        editText = helper.getView(R.id.money_edit);
        // The watcher from an earlier bind is kept as a tag keyed by the field's own id. Removing
        // it before setText stops a recycled view from reporting the programmatic fill as an edit,
        // and stops watchers piling up across binds.
        Object oldWatcher = editText.getTag(R.id.money_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.money_edit,item.getMoney()+"");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires after every change, even a single keystroke, with a comma-joined payload:
                // the row's layout position at that moment, the full text, and the constant 2.
                // Typing 800 into row 3 posts "3,8,2", "3,80,2" and finally "3,800,2".
                EventBus.getDefault().post(ShowEvent.getInstance(helper.getLayoutPosition()+","+editable.toString()+",2"));
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored as the tag so the next bind of this view can find and remove it.
        editText.setTag(R.id.money_edit, watcher);
    }

    public    boolean panduan() {
        return false;
    }

    public void ShuaXin() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs convert first, so the card's visibility is adjusted after the row's
        // content is bound.
        super.onBindViewHolder(holder, position);
        // Each of positions 0 to 8 follows its own flag: position p uses isBtn_te(p+3), so
        // position 4 follows isBtn_te7. Rows at position 9 and later are not changed here and keep
        // the layout params their holder already has.
        if (XuanZhongUtil.isBtn_te3()) {
            //当前Item显示
            if (position==0) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==0) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te4()) {
            //当前Item显示
            if (position==1) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==1) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te5()) {
            //当前Item显示
            if (position==2) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==2) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te6()) {
            //当前Item显示
            if (position==3) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==3) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te7()) {
            //当前Item显示
            if (position==4) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==4) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te8()) {
            //当前Item显示
            if (position==5) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==5) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te9()) {
            //当前Item显示
            if (position==6) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==6) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te10()) {
            //当前Item显示
            if (position==7) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==7) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
        if (XuanZhongUtil.isBtn_te11()) {
            //当前Item显示
            if (position==8) {
                setVisibility(true,holder.getView(R.id.card));
            }
        } else {
            if (position==8) {
                //取消显示，并设置Item高度为0，这样就能和正常的item一样了，不会有空白区域
                setVisibility(false,holder.getView(R.id.card));
            }
        }
    }
    /**
     * Collapsing sets the card GONE and its size to 0 by 0, so the slot leaves no gap; showing
     * restores full width and content height. The cast needs the card's layout params to be
     * RecyclerView.LayoutParams, which holds when the card is the item's root view; any other
     * parent throws ClassCastException.
     */
    public  void setVisibility(boolean isVisible, View view) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        // Reassigning the params requests a new layout pass, so the size change takes effect.
        view.setLayoutParams(param);
    }
}
