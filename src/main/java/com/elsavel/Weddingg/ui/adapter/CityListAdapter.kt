/*
 * Backs the city picker's ListView with three row types: the locate row at position 0, the
 * hot-city grid at position 1, and letter-grouped city rows from position 2 on. The list given to
 * setData must therefore start with two placeholder cities (hotCity "2") that only reserve those
 * rows. updateLocateState drives the locate row, getLetterPosition maps side-bar letters to rows,
 * and taps reach the caller through onCityClickListener.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.City

/**
 * The city picker's list. Its first two entries are placeholders: row 0 shows the located city
 * (locating, found or failed; a tap picks it, or locates again after a failure), row 1 the hot
 * cities (hotCity "1") as buttons. The other rows are the cities, each group headed by its letter
 * (City.code).
 */
class CityListAdapter(private val context: Context) : BaseAdapter() {

    interface OnCityClickListener {
        fun onLocateClick(cityName: String)
        fun onCityClick(city: City)
        fun onAgainLocate()
        fun location()
    }

    var onCityClickListener: OnCityClickListener? = null

    /**
     * Holds the placeholders as well as the real cities, so getCount includes the two header rows.
     */
    private val cityList = ArrayList<City>()
    /**
     * Starts as LOCATING, so the first row reads as locating until updateLocateState is called.
     */
    private var locateState = LOCATING
    private var locatedCity: String? = null

    fun setData(list: List<City>) {
        cityList.clear()
        cityList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * @param state LOCATE_SUCCESS (888) with the city's name, or LOCATE_FAILED (666)
     */
    fun updateLocateState(state: Int, city: String?) {
        locateState = state
        locatedCity = city
        notifyDataSetChanged()
    }

    /**
     * The row to scroll to for a letter of the side bar: 0 for "定位", 1 for "热门", else the
     * first city of that letter (-1 when there is none).
     */
    fun getLetterPosition(letter: String): Int {
        return when (letter) {
            "定位" -> 0
            "热门" -> 1
            else -> cityList.indexOfFirst { it.hotCity != PLACEHOLDER && it.code.equals(letter, true) }
        }
    }

    override fun getCount(): Int = cityList.size

    override fun getItem(position: Int): Any = cityList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Separate view types keep ListView from handing a header row's view to a city row, or the
     * reverse.
     */
    override fun getViewTypeCount(): Int = 3

    override fun getItemViewType(position: Int): Int = if (position < 2) position else 2

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (getItemViewType(position)) {
            0 -> locateView(convertView, parent)
            1 -> hotView(convertView, parent)
            else -> cityView(position, convertView, parent)
        }
    }

    private fun locateView(convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.city_locate_item, parent, false)
        val locateText = view.findViewById<TextView>(R.id.locateText)
        when (locateState) {
            LOCATE_SUCCESS -> {
                locateText.text = locatedCity ?: ""
                // With a null city name the row shows empty text and a tap does nothing.
                view.setOnClickListener { locatedCity?.let { onCityClickListener?.onLocateClick(it) } }
            }
            LOCATE_FAILED -> {
                locateText.text = "定位失败，点击重试"
                view.setOnClickListener {
                    // The row switches to locating before relocation is requested, so after the
                    // rebind it can't be tapped again meanwhile.
                    locateState = LOCATING
                    notifyDataSetChanged()
                    onCityClickListener?.onAgainLocate()
                }
            }
            else -> {
                locateText.text = "正在定位…"
                // A recycled locate view may still carry a listener from another state, so it is
                // cleared.
                view.setOnClickListener(null)
            }
        }
        return view
    }

    private fun hotView(convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.city_hot_item, parent, false)
        val hotBox = view.findViewById<LinearLayout>(R.id.hotCityBox)
        // The grid is rebuilt on every bind, since a reused view keeps its old rows.
        hotBox.removeAllViews()
        val hotCities = cityList.filter { it.hotCity == "1" }
        view.visibility = if (hotCities.isEmpty()) View.GONE else View.VISIBLE
        val density = context.resources.displayMetrics.density
        // Cities are laid out three per row, and a short last row is padded with blank,
        // unclickable cells so the widths stay equal: seven hot cities give rows of 3, 3, and 1
        // plus two blanks.
        hotCities.chunked(3).forEach { rowCities ->
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            for (i in 0 until 3) {
                val cityText = TextView(context)
                // Sizes are dp scaled by density: a 36 dp cell is 108 px at density 3.
                val params = LinearLayout.LayoutParams(0, (36 * density).toInt(), 1f)
                params.setMargins((4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt())
                cityText.gravity = Gravity.CENTER
                cityText.setTextColor(ContextCompat.getColor(context, R.color.font_color))
                rowCities.getOrNull(i)?.let { city ->
                    cityText.text = city.cityName
                    cityText.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_bg))
                    cityText.setOnClickListener { onCityClickListener?.onCityClick(city) }
                }
                row.addView(cityText, params)
            }
            hotBox.addView(row)
        }
        return view
    }

    private fun cityView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false)
        val city = cityList[position]
        val letterText = view.findViewById<TextView>(R.id.letterText)
        // position is at least 2 here, so position - 1 is a valid index.
        val previous = cityList[position - 1]
        // A letter heads a group when the row follows a placeholder or its code differs, ignoring
        // case, from the previous row's code: codes A, a, B show A, hide, then show B.
        val showLetter = previous.hotCity == PLACEHOLDER || !previous.code.equals(city.code, true)
        letterText.visibility = if (showLetter) View.VISIBLE else View.GONE
        letterText.text = city.code
        view.findViewById<TextView>(R.id.cityName).text = city.cityName
        view.findViewById<TextView>(R.id.cityName).setOnClickListener { onCityClickListener?.onCityClick(city) }
        return view
    }

    companion object {
        const val LOCATING = 111
        const val LOCATE_FAILED = 666
        const val LOCATE_SUCCESS = 888

        /** hotCity of the two header placeholders. */
        private const val PLACEHOLDER = "2"
    }
}
