/*
 * Holds distinct integer request codes, 10001 to 10005, each named after a module and a screen.
 */
package com.elsavel.Weddingg.common.router

object ARouterRequestCode {

    const val MessageComboList =10001

    const val MineSetWeChatNo=10002

    const val HotelChooseDishes =10003

    const val HotelOrderChooseDate =10004

    const val HotelOrderChooseMenu =10005

}
