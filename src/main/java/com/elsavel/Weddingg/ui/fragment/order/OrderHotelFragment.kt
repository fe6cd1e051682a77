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
 * Must match the key OrderListFragment reads. getFragmentList writes the same value as the literal
 * "uodOrderType".
 */
private const val ARG_PARAM1 = "uodOrderType"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderHotelFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderHotelFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, param1 stays null and that null is handed to each list page.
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
        return inflater.inflate(R.layout.fragment_order_hotel, container, false)
    }

    private fun getFragmentList(): ArrayList<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        // Three pages, not five. The last one sends status "4" instead of "2", so positions 0, 1,
        // 2 map to statuses "0", "1", "4". Statuses "2" and "3" get no tab here.
        for (it in 0 until 3) {
            val bundle = Bundle()
            bundle.putString("uodOrderType", param1)
            if (it == 2) {
                bundle.putString("status", "4")
            } else {
                bundle.putString("status", "$it")
            }
            val mFragment = OrderListFragment()
            mFragment.arguments = bundle
            fragmentList.add(mFragment)
        }

        return fragmentList
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Three titles for three pages. Position i must describe the status chosen for page i in
        // getFragmentList.
        val titles = arrayOf("全部", "待付款", "待评价")
        // The adapter is attached first so the tab layout sees three pages when it is bound.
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
         * @return A new instance of fragment OrderHotelFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                OrderHotelFragment().apply {
                    // Stored as arguments so the values survive the system recreating the
                    // fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
