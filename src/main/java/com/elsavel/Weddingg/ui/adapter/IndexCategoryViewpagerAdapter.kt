/*
 * Pages through combo categories, creating one NewHomeComboFragment per category with its scId and
 * the saved city id as arguments. FragmentStatePagerAdapter may destroy off-screen fragments and
 * call getItem again, so the arguments are built fresh on each call.
 */
package com.elsavel.Weddingg.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.ui.fragment.index.NewHomeComboFragment
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil

class IndexCategoryViewpagerAdapter(fm: FragmentManager, private val categoryList:List<ComboCategory>):
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getItem(position: Int): Fragment {
        // The city id is read when a page is created. A page built after the city changes gets the
        // new value, while pages that already exist keep the old one.
        val cityId = SharedPreferUtil.getCityId(App.instance())
        val category = categoryList[position]
        val fragment = NewHomeComboFragment()
        val bundle = Bundle()
        bundle.putString("scId",category.scId)
        bundle.putString("sellerCityId",cityId)
        fragment.arguments = bundle
        return fragment
    }
}
