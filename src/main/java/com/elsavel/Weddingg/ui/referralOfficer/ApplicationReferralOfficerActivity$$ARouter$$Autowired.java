/*
 * Fills the activity's recommender field from its launch intent. inject looks up ARouter's
 * SerializationService and, if one is registered, parses the "recommender" string extra into a
 * Recommender. If none is registered, it only logs an error and leaves the field unchanged.
 */
package com.elsavel.Weddingg.ui.referralOfficer;

import android.util.Log;

import com.elsavel.Weddingg.bean.mine.Recommender;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplicationReferralOfficerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ApplicationReferralOfficerActivity substitute = (ApplicationReferralOfficerActivity)target;
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the generic type Recommender at runtime, so
            // the service knows which type to build from the string.
            substitute.recommender = serializationService.parseObject(substitute.getIntent().getStringExtra("recommender"), new TypeWrapper<Recommender>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'recommender' in class 'ApplicationReferralOfficerActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
