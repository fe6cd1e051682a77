/*
 * Shows map points of interest (PoiItem) as rows with a name, an address, an optional phone area
 * and a map button. The activity hands in the list when it builds the adapter. Once refresh
 * supplies a current position, every rebind puts the straight-line distance in kilometres in front
 * of the address. Tapping the phone area offers each number for dialling, and the map button
 * offers to open the place through MapUtil.openGaoDeMap.
 */
package com.elsavel.Weddingg.ui.adapter.tool

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.MapUtil
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.kongzue.dialogx.dialogs.BottomMenu

import java.math.BigDecimal

class MarryRegisterPlaceRcAdapter(
    private val marryRegisterPlaceList: ArrayList<PoiItem>,
    private val activity: AppCompatActivity
) :
    RecyclerView.Adapter<MarryRegisterPlaceRcAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.marry_register_place_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return marryRegisterPlaceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val placeInfo = marryRegisterPlaceList[position]
        holder.placeName.text = placeInfo.title
        holder.placeLocation.text = placeInfo.snippet

        // A null or blank tel hides the whole phone area. Otherwise the raw tel string is shown as
        // it is in the time view.
        if (placeInfo.tel.isNullOrBlank()) {
            holder.telBox.visibility = View.GONE
        } else {
            holder.telBox.visibility = View.VISIBLE
            holder.time.text = placeInfo.tel
            // Several numbers share one tel string, separated by ';'. For example, "123;456"
            // becomes two entries in the bottom menu.
            val telList = placeInfo.tel.split(";")
            holder.telBox.setOnClickListener {
                BottomMenu.show(telList)
                    .setOnMenuItemClickListener { _, text, _ ->
                        // 用intent启动拨打电话
                        val intent = Intent(Intent.ACTION_DIAL)
                        // The tapped menu text becomes a tel: URI. ACTION_DIAL opens the dialer
                        // with that number filled in and does not place the call.
                        intent.data = Uri.parse("tel:$text")
                        // The flag lets startActivity work even when the item view's context is
                        // not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        false
                    }
            }
        }

        // latLng1 stays null until refresh is called, so rows bound before that show only the
        // snippet from the line above.
        if (latLng1 != null) {
            // calculateLineDistance returns metres as a float, and dividing by 1000 gives
            // kilometres.
            val distance =
                AMapUtils.calculateLineDistance(
                    latLng1,
                    LatLng(placeInfo.latLonPoint.latitude, placeInfo.latLonPoint.longitude)
                ).toDouble() / 1000 //公里
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP to one decimal place. For example, 1234
            // m gives 1.234, shown as "1.2", and 1250 m gives 1.25, shown as "1.3".
            val df = BigDecimal(distance).setScale(1, 4).toPlainString()//保留一位小数
            holder.placeLocation.text = df + "公里  |  " + placeInfo.snippet
        }
        // The menu has a single entry, so only index 0 is handled. It passes the place's
        // coordinates and title on.
        holder.btnMap.setOnClickListener {
            BottomMenu.show("高德地图".split(","))
                .setOnMenuItemClickListener { _, _, index ->
                    when (index) {
                        0 -> MapUtil.openGaoDeMap(
                            context,
                            placeInfo.latLonPoint.latitude,
                            placeInfo.latLonPoint.longitude,
                            placeInfo.title
                        )
                    }
                    false
                }
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val placeName: TextView = view.findViewById(R.id.placeName) //名称
        val placeLocation: TextView = view.findViewById(R.id.placeLocation)//地址
        val time: TextView = view.findViewById(R.id.time)//电话
        val btnMap: LinearLayout = view.findViewById(R.id.btnMap)//打开地图
        val telBox: LinearLayout = view.findViewById(R.id.telBox)//电话图标
    }

    /**
     * item单击事件的接口
     */
    interface OnItemClickListener {
        fun onItemClick(item: PoiItem)
    }

    /**
     * 设置item的监听事件的接口
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    private var latLng1: LatLng? = null
    /**
     * Stores the position for the distance calculation and rebinds every row so that all addresses
     * gain the distance prefix.
     */
    fun refresh(mLatLng: LatLng) {
        latLng1 = mLatLng
        notifyDataSetChanged()
    }


}
