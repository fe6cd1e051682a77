/*
 * Edits a task's text and date in a centred dialog, which the three-argument constructor can
 * prefill. A TextWatcher keeps a length counter out of 30 up to date as the user types. Choosing a
 * date hides this dialog and opens a year-month-day picker from the PickerView library. This
 * dialog is shown again when the picker returns a date or is cancelled. Confirm hands the current
 * text and date strings to the listener.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.elsavel.Weddingg.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import kotlinx.android.synthetic.main.mine_task_dialog.*
import java.util.Calendar

class MineTaskDialog(context: Context):Dialog(context), View.OnClickListener{
    private var plansContent = ""
    private var plansTime = ""
    private val cox: Context = context

    /**
     * onCreate shows these values only if they are not blank, so passing empty strings behaves
     * like the one-argument constructor.
     */
    constructor(context: Context, content:String, time:String) : this(context) {
        plansContent = content
        plansTime = time
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_task_dialog)

        window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setBackgroundDrawableResource(android.R.color.transparent)
                gravity= Gravity.CENTER
            }
        }

        if (plansContent.isNotBlank()) {
            taskInput.setText(plansContent)
            wordNumber.text = "${plansContent.length}/30"
        }
        if (plansTime.isNotBlank()) {
            taskTime.setText(plansTime)
        }

        taskInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                wordNumber.text = "${p0.toString().length}/30"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        chooseTime.setOnClickListener(this)
    }

    interface OnItemClickListener {

        fun onItemClick(taskContent: String, taskTime: String)

    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.btnCancel -> {
                cancel()
            }
            R.id.btnConfirm -> {
                // The dialog is not dismissed here; it stays open unless the listener closes it.
                mOnItemClickListener?.onItemClick(taskInput.text.toString(), taskTime.text.toString())
            }
            R.id.chooseTime -> {
                // Cancelling first keeps this dialog from covering the picker. Both the picker's
                // date callback and its cancel click call show again, so the same dialog instance
                // comes back with its views still filled in.
                this.cancel()
                //时间选择器
                val pvTime = TimePickerBuilder(cox)  { date, v ->
                    val ca = Calendar.getInstance()
                    ca.time = date
                    val year = ca[Calendar.YEAR]
                    // Calendar months are zero based, hence the +1: a picked 5 March 2021 becomes
                    // 2021-3-5, without zero padding.
                    val month = ca[Calendar.MONTH] + 1
                    val day = ca[Calendar.DATE]
                    val dateStr = "$year-$month-$day"
                    taskTime.text = dateStr
                    this.show()
                }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .addOnCancelClickListener {
                        this.show()
                    }
                    .build()
                pvTime.show()
            }
        }
    }
}
