/*
 * Lists a set of YunOrder entries that are handed over when the fragment is created, with no
 * network call and no paging. newInstance puts the list into the arguments as a Serializable,
 * onCreate casts it back into param1, and onViewCreated passes it to a MineEarnMoneyAdapter inside
 * a vertical linear list.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.adapter.mine.MineEarnMoneyAdapter
import com.elsavel.wedding.bean.mine.YunOrder
import kotlinx.android.synthetic.main.fragment_mine_earn_money.*

private const val ARG_PARAM1 = "param1"

class MineEarnMoneyFragment : Fragment() {
    private var param1: ArrayList<YunOrder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast leaves param1 null when the argument is missing or is not an
            // ArrayList, and that null is passed straight to the adapter.
            param1 = it.getSerializable(ARG_PARAM1) as? ArrayList<YunOrder>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mine_earn_money, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewBox.layoutManager = LinearLayoutManager(context)
        recyclerViewBox.adapter = MineEarnMoneyAdapter(param1)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: ArrayList<YunOrder>) =
            MineEarnMoneyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, param1)
                }
            }
    }
}
