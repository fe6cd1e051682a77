// Stand-in for Tencent's TUIKit chat UI (com.tencent.qcloud.tim.uikit, from the app's locally
// modified fork, a source module that was never published). It runs on the IM SDK, which here is
// the local in-process stand-in in com.tencent.imsdk.v2; the views are plain Android widgets.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

/**
 * The conversation screen: a title bar and the conversation list. As in TUIKit, the title bar
 * carries the id "conversation_title" when the app declares that id.
 */
public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        int titleId = getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        if (titleId != 0) titleBar.setId(titleId);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Shows the conversations and keeps them current until destroyConversation. */
    public void initDefault() {
        titleBar.getMiddleTitle().setText("会话");
        ConversationManagerKit.getInstance().loadConversation(conversationList);
    }
}
