/*
 * Binds ShopAppointmentRingDetail items through data binding. It shows a cancel box for cancelled
 * appointments and a receive button only for appointments waiting to be received whose isReceive
 * is "1". Tapping the receive button opens a confirm dialog, and its OK button reports the item
 * through OnItemClickListener. Tapping the row opens the detail route with the item's id. The
 * listener is read at click time, so it may be set after rows are bound.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import android.view.View

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.viewHolder.DataBindBaseViewHolder
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.AppointmentRingTypeEnum
import com.elsavel.wedding.MineAppointmentRingItemBinding
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialogx.dialogs.MessageDialog

class MineAppointmentRingAdapter(data: java.util.ArrayList<ShopAppointmentRingDetail>? = null) : BaseQuickAdapter<ShopAppointmentRingDetail, DataBindBaseViewHolder<MineAppointmentRingItemBinding>>(R.layout.mine_appointment_ring_item, data) {

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onConfirmClick(item: ShopAppointmentRingDetail)
    }

    override fun convert(helper: DataBindBaseViewHolder<MineAppointmentRingItemBinding>, item: ShopAppointmentRingDetail) {
        val binding = helper.getDataBind()
        binding?.executePendingBindings()

        // The item is assigned to the binding variable so the layout's expressions can read its
        // fields.
        binding?.appointmentRingDetail = item
        binding?.apply {
            ImageLoadEngine.loadCirCleImage(item.logoUrl, shopImage)
            // Both visibilities are set on every bind, either VISIBLE or GONE, so a recycled row
            // never keeps another item's buttons.
            cancelBox.visibility = if (item.type == AppointmentRingTypeEnum.HasCancel.code) View.VISIBLE else View.GONE
            receiveBt.visibility = if (item.type == AppointmentRingTypeEnum.WaitReceive.code && item.isReceive == "1") View.VISIBLE else View.GONE

            receiveBt.setOnClickListener {
                // isReceive is checked again when the button is clicked. Any value other than "1"
                // shows a notice that the receiving time has not come yet.
                if (item.isReceive == "1") {
                    MessageDialog.show("提示", "是否确认领取？", "确定", "取消")
                        .setCancelable(false)
                        .setOkButton { baseDialog, v ->
                            mOnItemClickListener?.onConfirmClick(item)
                            false
                        }
                } else {
                    MessageDialog.show("提示", "未到领取时间，无法确认", "确定")
                        .setCancelable(false)
                }
            }
        }

        // A row tap navigates to the appointment ring detail route and passes item.id under the
        // key "id".
        helper.itemView.setOnClickListener {
            ARouter.getInstance().build("/shop/appointmentRingDetail")
                .withString("id", item.id)
                .navigation()
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

}
