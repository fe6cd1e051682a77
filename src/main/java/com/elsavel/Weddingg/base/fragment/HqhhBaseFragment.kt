/*
 * Base fragment that inflates a data-binding layout and implements the reactive-http UI observer,
 * supplying its own context, lifecycle owner and lifecycle-bound coroutine scope. It holds at most
 * one ProgressDialog between showLoading and dismissLoading, and shows short toasts only for
 * non-blank messages. Subclasses provide getContentViewId; viewDataBinding is set only in
 * onCreateView, so reading it before then throws.
 */
package com.elsavel.Weddingg.base.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import github.leavesc.reactivehttp.viewmodel.IUIActionEventObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class HqhhBaseFragment<V : ViewDataBinding> : NewLazyFragment(), IUIActionEventObserver,
    View.OnClickListener {

    protected lateinit var viewDataBinding: V

    override val lContext: Context? get() = context

    override val lLifecycleOwner: LifecycleOwner get() {
        return this
    }

    override val lifecycleSupportedScope: CoroutineScope get() {
        return this.lifecycleScope
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false)
        return viewDataBinding.root
    }

    override fun onClick(v: View?) {

    }

    override fun dismissLoading() {
        if (loadDialog?.isShowing == true) loadDialog?.dismiss()
        loadDialog = null
    }

    private var loadDialog: ProgressDialog? = null

    override fun showLoading(job: Job) {
        // Dismissing first replaces any open dialog instead of stacking a second one on top.
        dismissLoading()
        loadDialog = ProgressDialog(lContext).apply {
            setCancelable(true)
            // The back key can cancel the dialog, but a touch outside it cannot.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun showToast(msg: String) {
        if (msg.isNullOrBlank()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
    }
}
