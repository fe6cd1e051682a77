package com.elsavel.Weddingg.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that shows getLayoutId() on a transparent, untitled window, then runs
 * initView() and onClick(). Subclasses call setGravity / setStyleAnim / setWidth before
 * super.onStart(), which applies them to the window.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set in onAttach. Reading it before the fragment is attached throws.
     */
    protected lateinit var mContext: Context

    private var gravity = Gravity.CENTER
    private var animStyle = 0
    private var width = WindowManager.LayoutParams.WRAP_CONTENT

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun onClick()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        onClick()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(gravity)
            // 0 means no animation was set, and the window keeps its default.
            if (animStyle != 0) window.setWindowAnimations(animStyle)
            // Height always wraps content. Only the width can be changed.
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Where the window sits on the screen, e.g. Gravity.BOTTOM. */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** The style resource of the window's enter/exit animation. */
    fun setStyleAnim(animStyle: Int) {
        this.animStyle = animStyle
    }

    /** The window width in pixels. */
    fun setWidth(width: Int) {
        this.width = width
    }
}
