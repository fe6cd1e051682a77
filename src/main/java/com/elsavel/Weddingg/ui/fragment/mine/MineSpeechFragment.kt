/*
 * Builds a tabbed pager of eight web pages from a base URL passed as an argument. newInstance
 * stores the URL, and onCreate reads it. onViewCreated creates one MineWebviewFragment for each
 * tab, then binds the pager to tabBox with eight titles.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import kotlinx.android.synthetic.main.fragment_mine_speech.*

private const val ARG_PARAM1 = "url"

/**
 * A simple [Fragment] subclass.
 * Use the [MineSpeechFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MineSpeechFragment : Fragment() {
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_speech, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or blank URL leaves the pager without an adapter, so no tabs or pages appear.
        if (!param1.isNullOrBlank()) {
            // The eight titles match, by position, the eight fragments built below.
            val mTitleDataList = arrayOf(
                "模板1", "模板2", "模板3", "模板4", "模板5", "模板6", "模板7", "模板8"
            )
            val list = ArrayList<Fragment>().apply {
                for (i in 1..8)
                    // Plain string concatenation: a base of "page" gives the tabs "page1" through
                    // "page8".
                    add(MineWebviewFragment.newInstance(param1 + i))
            }
            // childFragmentManager ties the page fragments to this fragment rather than to the
            // activity.
            viewPager.adapter = FragmentPageAdapter(childFragmentManager, list)
            tabBox.setViewPager(viewPager, mTitleDataList)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MineSpeechFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
