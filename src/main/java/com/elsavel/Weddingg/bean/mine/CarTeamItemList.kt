/*
 * Pairs a seller's cart items with a SellerDeposit value.
 */
package com.elsavel.Weddingg.bean.mine

data class CarTeamItemList(
        val userShoppingCarCarts: ArrayList<CarTeamItem>,
        val sellerDeposit: SellerDeposit
)
