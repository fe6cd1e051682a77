/*
 * Hosts the chat screen. It reads the ChatInfo passed in the launching intent and, only when the
 * IM SDK reports a logged-in state, puts a ChatFragment into the layout. If the SDK is not logged
 * in, the layout stays empty.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.app.Fragment
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.message.ChatFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class MessageChatActivity : AppCompatActivity() {
    private val TAG = MessageChatActivity::class.java.simpleName
    private var mChatFragment: ChatFragment? = null
    private var mChatInfo: ChatInfo? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_chat)
        val intent = intent
        chat(intent)
    }

    private fun chat(intent: Intent) {
        // The non-null assertion throws if the activity is started without extras.
        val bundle = intent.extras!!
        mChatInfo = bundle.getSerializable("chatInfo") as ChatInfo?
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            mChatFragment = ChatFragment()
            // The whole bundle, including "chatInfo", becomes the fragment's arguments, so the
            // fragment reads the same extras.
            mChatFragment!!.arguments = bundle
            // The framework FragmentManager is used, with ChatFragment cast to
            // android.app.Fragment. Allowing state loss lets the commit go through even after the
            // activity's state has been saved.
            getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment as Fragment).commitAllowingStateLoss()
        }
    }
}
