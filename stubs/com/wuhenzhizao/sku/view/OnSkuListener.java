// Stand-in for the SKU selector (com.wuhenzhizao:sku), not published on Maven Central.
package com.wuhenzhizao.sku.view;

import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

public interface OnSkuListener {
    /** A value was ticked; not every attribute has one yet. */
    void onSelect(SkuAttribute selectAttribute);

    /** A ticked value was unticked. */
    void onUnselected(SkuAttribute unselectedAttribute);

    /** Every attribute has a value and they name this variant. */
    void onSkuSelected(Sku sku);
}
