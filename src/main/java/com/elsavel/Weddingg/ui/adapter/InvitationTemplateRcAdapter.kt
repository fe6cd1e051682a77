/*
 * Lists invitation templates as rounded images. A tap routes through ARouter to the invite web
 * view page with the tapped template attached. Each bind sets a new click listener that captures
 * the template at that position, so a recycled holder always opens the template it currently
 * shows.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.InvitationTemplate
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.alibaba.android.arouter.launcher.ARouter

/**
 *  @description 邀请函模板
 **/
class InvitationTemplateRcAdapter (private val invitationTemplateList: List<InvitationTemplate>):
  RecyclerView.Adapter<InvitationTemplateRcAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.invitation_template_rc_item, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return invitationTemplateList.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val invitationTemplate = invitationTemplateList[position]
    ImageLoadEngine.loadRoundImage(invitationTemplate.invitationImage, holder.image, 5f, 500 , 1.572f)
    holder.itemView.setOnClickListener {
      // withSerializable stores the template under the key "invite", so InvitationTemplate must be
      // Serializable and the target page reads it by that key.
      ARouter.getInstance().build("/mine/inviteWebView").withSerializable("invite", invitationTemplate).navigation()
    }
  }

  inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image)
  }
}
