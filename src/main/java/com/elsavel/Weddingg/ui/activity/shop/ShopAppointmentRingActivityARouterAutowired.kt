/*
 * Fills in the activity's shop detail by turning the "shop" string extra into an object with the
 * routing library's SerializationService. inject looks up the service on every call and keeps it
 * in a field. If no service is registered, it only logs an error and leaves the lateinit field
 * unset.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.util.Log
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopAppointmentRingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService = service
        val substitute = target as ShopAppointmentRingActivity
        if (service != null) {
            // The anonymous TypeWrapper subclass gives parseObject the full target type, and the
            // cast throws if parseObject returns null.
            substitute.shopAppointmentRingDetail = service.parseObject<ShopAppointmentRingDetail>(substitute.intent.getStringExtra("shop"), object : TypeWrapper<ShopAppointmentRingDetail>() {}.type) as ShopAppointmentRingDetail
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'shopAppointmentRingDetail' in class 'ShopAppointmentRingActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
