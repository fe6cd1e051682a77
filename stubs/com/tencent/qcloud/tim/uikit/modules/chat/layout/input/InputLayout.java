// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * The input row: a text field, a "+" button that opens the panel of extra actions, and a send
 * button. The stand-in has no built-in file or video actions; only actions added with addAction
 * appear in the panel.
 */
public class InputLayout extends LinearLayout {
    /** Callbacks of the app's TUIKit fork; override what is needed. */
    public abstract static class OnItemClickListener {
        public void onSendMessage() {
        }

        public void onMoreChange(Boolean isOpen) {
        }
    }

    /** Sends what the row produced; set by the ChatLayout that holds this row. */
    public interface MessageHandler {
        void sendMessage(MessageInfo message);
    }

    private final EditText textInput;
    private final LinearLayout morePanel;
    private OnItemClickListener onItemClickListener;
    private MessageHandler messageHandler;
    private boolean sendFileDisabled;
    private boolean videoRecordDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        textInput = new EditText(context);
        row.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button more = new Button(context);
        more.setText("+");
        row.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        row.addView(send);
        addView(row);
        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setVisibility(GONE);
        addView(morePanel);

        more.setOnClickListener(v -> {
            boolean open = morePanel.getVisibility() != VISIBLE;
            morePanel.setVisibility(open ? VISIBLE : GONE);
            if (onItemClickListener != null) onItemClickListener.onMoreChange(open);
        });
        send.setOnClickListener(v -> {
            String text = textInput.getText().toString();
            if (text.trim().isEmpty()) return;
            textInput.setText("");
            if (messageHandler != null) messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            if (onItemClickListener != null) onItemClickListener.onSendMessage();
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void addAction(InputMoreActionUnit action) {
        Button button = new Button(getContext());
        if (action.getTitleId() != 0) button.setText(action.getTitleId());
        if (action.getIconResId() != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        }
        button.setOnClickListener(v -> {
            if (action.getOnClickListener() != null) action.getOnClickListener().onClick(v);
        });
        morePanel.addView(button);
    }

    /**
     * This only records the flag; no built-in action exists here to hide, unlike TUIKit, where it
     * removes the file action from the panel.
     */
    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }
}
