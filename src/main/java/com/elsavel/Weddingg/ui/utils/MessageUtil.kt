package com.elsavel.Weddingg.ui.utils

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.R
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit

/**
 * The extra actions of the chat input's "more" panel.
 */
object MessageUtil {

    /** Request code of the combo picker; its result carries the chosen "combo". */
    const val REQUEST_COMBO = 10001

    /**
     * "套餐": opens the seller's combo list (/message/comboList with sellerId and goodsMold) for a
     * result; the chosen combo is then sent as a custom message.
     */
    @JvmStatic
    fun getComboUnit(activity: Activity, sellerId: String?, goodsMold: String): InputMoreActionUnit {
        return InputMoreActionUnit().apply {
            iconResId = R.mipmap.chat_dianpu
            titleId = R.string.chat_action_combo
            setOnClickListener {
                ARouter.getInstance().build("/message/comboList")
                    .withString("sellerId", sellerId ?: "")
                    .withString("goodsMold", goodsMold)
                    .navigation(activity, REQUEST_COMBO)
            }
        }
    }

    /** "群成员": opens the member list of the group chat groupId. */
    @JvmStatic
    fun getGroupMember(groupId: String?): InputMoreActionUnit {
        return InputMoreActionUnit().apply {
            iconResId = R.mipmap.icon_qunzu
            titleId = R.string.chat_action_group_member
            setOnClickListener {
                ARouter.getInstance().build("/message/groupMembers")
                    .withString("groupId", groupId)
                    .navigation()
            }
        }
    }
}
