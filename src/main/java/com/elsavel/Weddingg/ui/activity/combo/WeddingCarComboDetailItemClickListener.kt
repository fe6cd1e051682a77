/*
 * Connects the car-team purchase dialog to the detail view model by forwarding each picked spec
 * and quantity as a cart insertion, together with the combo's goodsMold.
 */
package com.elsavel.Weddingg.ui.activity.combo

import com.elsavel.Weddingg.bean.combo.CarSpec
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.core.viewmodel.combo.WeddingCarComboDetailViewModel
import com.elsavel.Weddingg.ui.widget.CarTeamBuyDialog

class WeddingCarComboDetailItemClickListener(
    private val viewModel: WeddingCarComboDetailViewModel,
    private val goodDetail: ShopHomeCombo,
    private val activity: WeddingCarComboDetailActivity
) :
    CarTeamBuyDialog.OnItemClickListener {
    override fun onItemClick(selectItem: CarSpec, goodsNum: Int) {
        // The activity's buyDialog is passed along, so the view model works with the dialog that
        // raised the click.
        viewModel.insertUserShoppingCarCart(
            selectItem,
            goodsNum,
            goodDetail.goodsMold,
            activity.buyDialog
        )
    }
}
