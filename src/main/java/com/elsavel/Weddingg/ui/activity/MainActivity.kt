package com.elsavel.Weddingg.ui.activity

import com.elsavel.Weddingg.ui.activity.index.MainTestActivity

/**
 * The main screen under its older name, opened (with no extras) by the encyclopedia screens and
 * the referral officer dialog when the login has expired.
 */
class MainActivity : MainTestActivity()
