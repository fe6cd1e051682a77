/*
 * Draws custom chat messages. When a message element is custom, its bytes are decoded to a string
 * and parsed once with Gson into a base object to read its type. The same string is then parsed
 * again into the shape for that type and passed, with the parent view group and context, to a
 * CustomTIMUIController draw method. Types 1 to 5 use a generic wrapper whose ext field holds the
 * payload. Types 6 and 1007 parse as a gift, and 1006 draws without a payload. Other types and
 * non-custom elements draw nothing.
 */
package com.elsavel.Weddingg.ui.widget

import android.content.Context
import com.elsavel.Weddingg.bean.message.MessageCustomBase
import com.elsavel.Weddingg.bean.message.MessageCustomCombo
import com.elsavel.Weddingg.bean.message.MessageCustomCoupon
import com.elsavel.Weddingg.bean.message.MessageCustomOrder
import com.elsavel.Weddingg.bean.message.MessageCustomOut
import com.elsavel.Weddingg.bean.message.MessageCustomShop
import com.elsavel.Weddingg.bean.message.MessageCustomWork
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.MessageGiftBase
import java.lang.reflect.Type

class CustomMessageDraw(val cox: Context, private val sellerIdBuilder: StringBuilder, private val chatLayout: ChatLayout):IOnCustomMessageDrawListener{

    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo) {
        // Only custom elements are handled here. Any other element type leaves parent untouched.
        if (info.timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            val customElem = info.timMessage.customElem // 获取自定义消息
            try {
                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                val data = String(customElem.data)
                // This first pass reads only the type discriminator. Gson skips fields that the
                // base class does not declare, so one payload can be read twice with different
                // target types.
                val base = Gson().fromJson<MessageCustomBase?>(data, MessageCustomBase::class.java)
                base?.let {
                    when (it.type) {
                        1 -> {
                            // The anonymous TypeToken subclass keeps the generic argument at
                            // runtime. Without it, Gson would not know to build ext as a
                            // MessageCustomCombo.
                            val ty: Type = object : TypeToken<MessageCustomOut<MessageCustomCombo>>() {}.type
                            val out = Gson().fromJson(data, ty) as MessageCustomOut<MessageCustomCombo>
                            CustomTIMUIController.drawCombo(parent, out.ext, cox)
                        }
                        2 -> {
                            val ty: Type = object : TypeToken<MessageCustomOut<MessageCustomWork>>() {}.type
                            val out = Gson().fromJson(data, ty) as MessageCustomOut<MessageCustomWork>
                            CustomTIMUIController.drawWork(parent, out.ext, cox)
                        }
                        3 -> {
                            val ty: Type = object : TypeToken<MessageCustomOut<MessageCustomCoupon>>() {}.type
                            val out = Gson().fromJson(data, ty) as MessageCustomOut<MessageCustomCoupon>
                            CustomTIMUIController.drawCoupon(parent, out.ext, cox)
                        }
                        4 -> {
                            val ty: Type = object : TypeToken<MessageCustomOut<MessageCustomShop>>() {}.type
                            val out = Gson().fromJson(data, ty) as MessageCustomOut<MessageCustomShop>
                            CustomTIMUIController.drawShop(parent, out.ext, cox)
                        }
                        5 -> {
                            val ty: Type = object : TypeToken<MessageCustomOut<MessageCustomOrder>>() {}.type
                            val out = Gson().fromJson(data, ty) as MessageCustomOut<MessageCustomOrder>
                            CustomTIMUIController.drawOrder(parent, out.ext, cox)
                        }
                        6 -> {
                            val gift = Gson().fromJson(data, MessageGiftBase::class.java)
                            CustomTIMUIController.drawGift(parent,gift,cox)
                        }
                        // For example, a payload with "type":1007 is parsed as a gift and drawn as
                        // a gift dialog. This is the only branch that receives sellerIdBuilder.
                        1007 -> {
                            val gift = Gson().fromJson(data, MessageGiftBase::class.java)
                            CustomTIMUIController.drawGiftDialog(parent,cox,sellerIdBuilder,gift)
                        }
                        1006 -> {
                            // Type 1006 uses no fields from the payload beyond its type.
                            CustomTIMUIController.drawSupervision(parent,cox)
                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed payload or a failed draw call is printed and swallowed, so the
                // message simply shows no custom content.
                e.printStackTrace()
            }
        }

    }
}
