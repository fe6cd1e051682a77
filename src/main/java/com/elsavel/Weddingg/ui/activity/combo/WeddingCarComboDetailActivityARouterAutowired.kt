/*
 * Injects route parameters into WeddingCarComboDetailActivity: inject casts the target to that
 * activity and copies its "goodsId" string extra into goodsId.
 */
package com.elsavel.Weddingg.ui.activity.combo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WeddingCarComboDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WeddingCarComboDetailActivity

        // When the extras or the key are missing, goodsId keeps its current value.
        substitute.goodsId = substitute.intent.extras?.getString("goodsId") ?: substitute.goodsId

    }
}
