// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/** The conversations, one tappable row each: title over the last message. */
public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position, ConversationInfo messageInfo);
    }

    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Replaces the rows; lastMessages[i] is the summary line of conversations[i]. */
    void setConversations(List<ConversationInfo> conversations, List<String> lastMessages) {
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < conversations.size(); i++) {
            final int position = i;
            final ConversationInfo info = conversations.get(i);
            TextView row = new TextView(getContext());
            row.setText(info.getTitle() + "\n" + lastMessages.get(i));
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
            });
            addView(row);
        }
    }
}
