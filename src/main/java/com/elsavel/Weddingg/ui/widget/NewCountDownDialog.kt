/*
 * Shows a centred, full-width dialog with three texts taken from the CountDown passed in:
 * betweenDate converted to a string, the gregorianCalendar text and the lunar text. Two of the
 * buttons only close the dialog. The edit button closes it and opens a new MarryTimeDialog.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.CountDown
import kotlinx.android.synthetic.main.new_count_down_dialog.*

class NewCountDownDialog (context: Context, param: CountDown) : Dialog(context), View.OnClickListener {
	private val cox: Context = context
	private val countDown = param

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.new_count_down_dialog)
		// The views are filled right after setContentView, because findViewById finds them only
		// once the layout is set.
		findViewById<TextView>(R.id.betweenDate).text = countDown.betweenDate.toString()
		findViewById<TextView>(R.id.gregorianCalendar).text = countDown.gregorianCalendar
		findViewById<TextView>(R.id.lunar).text = countDown.lunar

		window?.run {
			decorView.setPadding(0, 0, 0, 0)
			attributes = attributes?.apply {
				width = ViewGroup.LayoutParams.MATCH_PARENT
				height = ViewGroup.LayoutParams.WRAP_CONTENT
				setBackgroundDrawableResource(android.R.color.transparent)
				setWindowAnimations(R.style.dialogWindowAnim)
				gravity = Gravity.CENTER
			}
		}

		btnKnow.setOnClickListener(this)
		btnColse.setOnClickListener(this)
		btnEdit.setOnClickListener(this)
	}

	override fun onClick(p0: View?) {
		when(p0?.id){
			R.id.btnKnow -> cancel()
			R.id.btnColse -> cancel()
			R.id.btnEdit -> {
				cancel()
				// No listener is attached, so confirming in that dialog only runs its own request
				// and stored user update.
				MarryTimeDialog(context).show()
			}
		}
	}
}
