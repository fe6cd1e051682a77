package com.elsavel.Weddingg.ui.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.flyco.tablayout.SlidingTabLayout

/**
 * OrderListFragment reads its order type under this same key. getFragmentList also writes param1
 * under the literal "uodOrderType", so the two must stay equal.
 */
private const val ARG_PARAM1 = "uodOrderType"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderGoodFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderGoodFragment : Fragment() {

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, such as when created without newInstance, param1 stays null and every
        // list page gets a null order type.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_good, container, false)
    }

    private fun getFragmentList(): ArrayList<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        // Builds one list page per tab. Status is the loop index as a string, "0" to "4", so page
        // i pairs with titles[i]. The loop count must equal the number of titles.
        for (it in 0 until 5) {
            val bundle = Bundle()
            bundle.putString("uodOrderType", param1)
            bundle.putString("status", "$it")
            val mFragment = OrderListFragment()
            mFragment.arguments = bundle
            fragmentList.add(mFragment)
        }

        return fragmentList
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same order as getFragmentList: the tab at position i shows the list built with status i.
        val titles = arrayOf("全部", "待付款", "待发货", "待收货", "待评价")
        // The pager's adapter is set before the tab layout is bound, so the tabs are built against
        // five pages.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
                FragmentPageAdapter(childFragmentManager, getFragmentList())
        requireView().findViewById<SlidingTabLayout>(R.id.tabBox).setViewPager(
                requireView().findViewById(R.id.viewPager),
                titles
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderGoodFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                OrderGoodFragment().apply {
                    // Arguments go in a Bundle so they come back when the system recreates the
                    // fragment through its no-argument constructor.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
