/*
 * Hosts a chat layout for one conversation. onViewCreated reads a ChatInfo from the arguments,
 * hands it to the layout, initialises the layout and sets the title. onDestroyView exits the chat
 * and drops the reference. The class extends the platform android.app.Fragment rather than the
 * AndroidX one, which is why the deprecation warning is suppressed.
 */
package com.elsavel.Weddingg.ui.fragment.message

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavel.Weddingg.R
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * The TUIKit chat of the conversation in the "chatInfo" argument (MessageChatActivity passes its
 * extras), titled with the chat's name. Leaving the page leaves the chat.
 */
@Suppress("DEPRECATION")
class ChatFragment : Fragment() {

    private var chatLayout: ChatLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a ChatInfo argument, the layout is left uninitialised and chatLayout stays null,
        // so onDestroyView has nothing to exit.
        val chatInfo = arguments?.getSerializable("chatInfo") as? ChatInfo ?: return
        val layout = view.findViewById<ChatLayout>(R.id.chatLayout)
        // Kept in a field so that onDestroyView can reach the layout.
        chatLayout = layout
        layout.setChatInfo(chatInfo)
        layout.initDefault()
        layout.titleBar.middleTitle.text = chatInfo.chatName ?: ""
    }

    override fun onDestroyView() {
        chatLayout?.exitChat()
        // Cleared so the fragment does not keep the layout after its view is destroyed.
        chatLayout = null
        super.onDestroyView()
    }
}
