// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.view.View;

/** One button of the input row's "more" panel: an icon, a title and what a tap does. */
public class InputMoreActionUnit {
    private int iconResId;
    private int titleId;
    private View.OnClickListener onClickListener;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
