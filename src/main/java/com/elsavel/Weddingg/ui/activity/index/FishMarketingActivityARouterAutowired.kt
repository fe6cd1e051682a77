/*
 * Fills FishMarketingActivity.activeOrder by deserializing the intent's activeOrder string extra
 * into a FishActiveOrder through the router's SerializationService. Without that service, it only
 * logs an error and the lateinit field stays unset.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.util.Log
import com.elsavel.Weddingg.bean.index.FishActiveOrder
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FishMarketingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService = service
        // The cast throws if inject receives anything other than a FishMarketingActivity.
        val substitute = `object` as FishMarketingActivity
             if( null != service) {
                substitute.activeOrder = service.parseObject(substitute.getIntent().getStringExtra("activeOrder"), object : TypeWrapper<FishActiveOrder>() {}.type)
             } else {
                 Log.e("ARouter::","You want automatic inject the field 'activeOrder' in class 'FishMarketingActivity' , then you should implement 'SerializationService' to support object auto inject!");
             } 
    }
}
