/*
 * Injects the lateinit appointmentDetail field of MineAppointmentRingCommentActivity from its
 * intent. It reads the "appointmentDetail" string extra and parses it with ARouter's
 * SerializationService into a ShopAppointmentRingDetail. If no such service is registered, it only
 * logs an error and leaves the field unset. A null target does nothing.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.util.Log

import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MineAppointmentRingCommentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target?.let {
      target as com.elsavel.Weddingg.ui.activity.mine.MineAppointmentRingCommentActivity
      if (serializationService != null) {
        // The TypeWrapper subclass keeps the generic type at runtime, so the service can build the
        // exact bean class from the JSON text.
        target.appointmentDetail = serializationService!!.parseObject(target.intent.getStringExtra("appointmentDetail"),
            object: TypeWrapper<com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail>(){}.type)
      } else {
        Log.e("ARouter::", "You want automatic inject the field 'appointmentDetail' in class 'MineAppointmentRingCommentActivity' , then you should implement 'SerializationService' to support object auto inject!")
      }
    }
  }
}
