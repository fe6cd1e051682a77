// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list: a scrolling column of rows, the other side's on the left and one's own on the
 * right, each an avatar square and a text bubble (custom messages are drawn by the app's drawer).
 * Row positions given to the listener count from 1, as in TUIKit, whose list has a header row.
 */
public class MessageLayout extends ScrollView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    private static class CustomContent extends FrameLayout implements ICustomMessageViewGroup {
        CustomContent(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private final LinearLayout list;
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private int[] avatarSize = {40, 40};
    private int avatarRadius;
    private int leftFontColor = Color.BLACK;
    private int rightFontColor = Color.BLACK;
    private Drawable leftBubble;
    private Drawable rightBubble;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setLeftChatContentFontColor(int color) {
        leftFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    /** Adds a row for the message at the bottom of the list. */
    public void addMessage(MessageInfo info) {
        final int position = messages.size() + 1;
        messages.add(info);
        boolean self = info.isSelf();
        V2TIMMessage msg = info.getTimMessage();

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(self ? Gravity.END : Gravity.START);
        row.setPadding(dp(8), dp(6), dp(8), dp(6));

        View avatar = new View(getContext());
        GradientDrawable face = new GradientDrawable();
        face.setColor(Color.LTGRAY);
        face.setCornerRadius(dp(avatarRadius));
        avatar.setBackground(face);
        avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, info);
        });
        LinearLayout.LayoutParams avatarParams =
                new LinearLayout.LayoutParams(dp(avatarSize[0]), dp(avatarSize[1]));

        View content;
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            TextView bubble = new TextView(getContext());
            bubble.setText(msg.getTextElem().getText());
            bubble.setTextColor(self ? rightFontColor : leftFontColor);
            Drawable background = self ? rightBubble : leftBubble;
            if (background != null && background.getConstantState() != null) {
                bubble.setBackground(background.getConstantState().newDrawable().mutate());
            }
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            content = bubble;
        } else {
            CustomContent custom = new CustomContent(getContext());
            if (onCustomMessageDrawListener != null) onCustomMessageDrawListener.onDraw(custom, info);
            content = custom;
        }
        content.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, info);
        });
        content.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
            return true;
        });
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(dp(8), 0, dp(8), 0);

        if (self) {
            row.addView(content, contentParams);
            row.addView(avatar, avatarParams);
        } else {
            row.addView(avatar, avatarParams);
            row.addView(content, contentParams);
        }
        list.addView(row);
        post(() -> fullScroll(FOCUS_DOWN));
    }

    /** The long-press menu of a message (index into the list): copy a text message. */
    public void showItemPopMenu(int index, MessageInfo info, View anchor) {
        if (anchor == null || info == null) return;
        V2TIMMessage msg = info.getTimMessage();
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getTextElem().getText()));
            }
            return true;
        });
        menu.show();
    }

    public void clear() {
        messages.clear();
        list.removeAllViews();
    }
}
