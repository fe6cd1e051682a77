/*
 * Copies the "sellerId" string extra from the launching intent into a MineCarTeamActivity's
 * sellerId field when inject runs; the serialization service is fetched from ARouter on every
 * call.
 */
package com.elsavel.Weddingg.ui.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineCarTeamActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MineCarTeamActivity target = (MineCarTeamActivity) object;
        // If the intent has no extras, or no "sellerId" key, the field keeps whatever value it
        // already holds.
        target.sellerId = target.getIntent().getExtras() == null ? target.sellerId
                : target.getIntent().getExtras().getString("sellerId", target.sellerId);
    }
}
