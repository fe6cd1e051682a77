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
 * OrderListFragment reads the order type under this key. getFragmentList writes param1 under the
 * same literal.
 */
private const val ARG_PARAM1 = "uodOrderType"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderServiceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderServiceFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param1 stays null and is passed to every list page as the order type.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_service, container, false)
    }

    private fun getFragmentList(): ArrayList<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        // One list page per tab, with status equal to the index as a string, "0" to "4". The count
        // must equal the titles array length.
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
        // Title i labels the page built with status i, so this order must follow getFragmentList.
        val titles = arrayOf("全部", "待付款", "待接单", "待服务", "待评价")
        // The adapter is set before setViewPager so the tab layout binds against all five pages.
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
         * @return A new instance of fragment OrderServiceFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderServiceFragment().apply {
                // Kept in arguments so the system restores them when it recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
