/*
 * Shows a single static screen by inflating its layout, with no state, view lookups or event
 * handling of its own.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R

class MineEleInvitationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_ele_invitation)
    }
}
