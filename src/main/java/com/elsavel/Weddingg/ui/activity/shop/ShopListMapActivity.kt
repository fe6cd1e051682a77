/*
 * Screen that only inflates the activity_shop_list_map layout and adds no behaviour.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elsavel.Weddingg.R

class ShopListMapActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_list_map)
    }
}
