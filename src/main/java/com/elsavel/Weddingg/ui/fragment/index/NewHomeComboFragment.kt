package com.elsavel.Weddingg.ui.fragment.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R

private const val ARG_PARAM1 = "scId"
private const val ARG_PARAM2 = "sellerCityId"

/**
 * A simple [Fragment] subclass.
 * Use the [NewHomeComboFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewHomeComboFragment : Fragment() {
    /**
     * param1 holds the scId argument and param2 the sellerCityId argument, both read in onCreate.
     * This class does not use them after that.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        return inflater.inflate(R.layout.fragment_new_home_combo, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NewHomeComboFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NewHomeComboFragment().apply {
                    // Both values are stored under the same keys that onCreate reads back, so they
                    // survive fragment recreation.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
