/*
 * Lists the user's invitation cards, showing each card's image and last edit time. Tapping a row
 * opens MineInviteWebviewActivity with the whole InvitationTemplate as the "invite" extra and type
 * 1. Tapping the share icon builds a ShareItem from the template and shows it in a ShareDialog.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.mine.InvitationTemplate
import com.elsavel.Weddingg.ui.activity.mine.MineInviteWebviewActivity
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.facebook.drawee.view.SimpleDraweeView

class MineInvitationCardRcAdapter(
    private val mineInvitationCardList: List<InvitationTemplate>
) : RecyclerView.Adapter<MineInvitationCardRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val editTime: TextView = view.findViewById(R.id.editTime)
        val btnShare: ImageView = view.findViewById(R.id.btnShare)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mine_invitation_card_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mineInvitationCardList.size
    }

    /**
     * Both click handlers capture invitationTemplate from this bind, so each one acts on the
     * template of the row it was last bound for.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val invitationTemplate = mineInvitationCardList[position]
        holder.image.setImageURI(invitationTemplate.invitationImage)
        holder.editTime.text = invitationTemplate.updateTime
        holder.itemView.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, MineInviteWebviewActivity::class.java)
            // The whole template is passed in, so this putExtra call only compiles if
            // InvitationTemplate is Parcelable or Serializable.
            intent.putExtra("invite", invitationTemplate)
            intent.putExtra("type", 1)
            context.startActivity(intent)
        }


        holder.btnShare.setOnClickListener {
            // Adds the template's uiId as a query parameter, so an invitationUrl of "U" with uiId
            // 12 gives "U?uiId=12".
            val url = invitationTemplate.invitationUrl + "?uiId=" + invitationTemplate.uiId
            // The title puts the bride's name before the groom's. The description is fixed text,
            // and the card image is passed as the third ShareItem argument.
            val title = invitationTemplate.brideName + "和" + invitationTemplate.groomName + "的婚礼请柬"
            val description = "婚前婚后邀您体验"
            val item =
                ShareItem(title, description, invitationTemplate.invitationImage, url)
            ShareDialog(context, item).show()
        }
    }

}
