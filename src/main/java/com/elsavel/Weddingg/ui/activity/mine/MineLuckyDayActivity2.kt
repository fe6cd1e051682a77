package com.elsavel.Weddingg.ui.activity.mine

/**
 * The name the tool list uses for the 黄道吉日 screen; the screen itself is MineLuckyDayActivity
 * (route /mine/luckyDay).
 */
typealias MineLuckyDayActivity2 = MineLuckyDayActivity
