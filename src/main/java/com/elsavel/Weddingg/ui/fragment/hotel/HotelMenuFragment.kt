/*
 * Displays one hotel menu passed in as a Serializable argument: its name, a price line that
 * depends on login state, the formatted dish text and extra notes. newInstance stores the menu
 * under the hallMenu key, onCreate reads it back, and onViewCreated fills the inflated layout. The
 * dish text scrolls on its own, and its touch handling keeps an enclosing scrolling parent from
 * taking its gestures.
 */
package com.elsavel.Weddingg.ui.fragment.hotel

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu

/**
 * A simple [Fragment] subclass.
 * Use the [HotelMenuFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "hallMenu"
class HotelMenuFragment : Fragment() {

    private var hallMenu: HotelMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null cast throws if the stored value is absent, so build this fragment
            // through newInstance.
            hallMenu = it.getSerializable(ARG_PARAM1) as HotelMenu
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_hotel_menu,container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs here, not in onCreateView, because it looks views up through the
        // fragment's view, which is only set after onCreateView returns.
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(){
        hallMenu!!.apply {
            //获取json字符串，将其格式化
            val formatStr = StringUtil.formatHotelJson(this.bhmMenuJson)
            view?.findViewById<TextView>(R.id.menuName)!!.text = bhmMenuName
            // The dish count is the formatted text's line count minus one; for example, nine lines
            // show 8 dishes. Logged-in users see the price per table, and others see a prompt to
            // log in.
            view?.findViewById<TextView>(R.id.menuPrice)!!.text = if (MmkvHelper.isLogin()){
                """￥${bhmMenuPrice}/桌   ${formatStr.lines().size -1}道菜"""
            }else{
                "登录查看补贴价   ${formatStr.lines().size -1}道菜"
            }

            view?.findViewById<TextView>(R.id.menuContent)!!.text = formatStr
            //设置滑动监听
            view?.findViewById<TextView>(R.id.menuContent)!!.movementMethod = ScrollingMovementMethod.getInstance()
            // Down and move events stop the parent from intercepting, so the text scrolls instead
            // of the page; up hands control back. Returning false lets the TextView's scrolling
            // movement method still handle every event.
            view?.findViewById<TextView>(R.id.menuContent)!!.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    view?.findViewById<TextView>(R.id.menuContent)!!.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_MOVE) {
                    view?.findViewById<TextView>(R.id.menuContent)!!.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_UP){
                    view?.findViewById<TextView>(R.id.menuContent)!!.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            view?.findViewById<TextView>(R.id.otherText)!!.text = bhmOrtherText
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param hallMenu The menu to show.
         * @return A new instance of fragment HotelMenuFragment.
         */
        @JvmStatic
        fun newInstance(hallMenu: HotelMenu) =
            HotelMenuFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, hallMenu)
                }
            }
    }
}
