/*
 * Screen that only inflates its layout. It has no data loading or click handling of its own.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R

class ShopWorksListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_works_list)
    }
}
