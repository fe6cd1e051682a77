/*
 * A lazy fragment that implements IUIActionEventObserver, letting reactive view models show toasts
 * and a loading dialog tied to this fragment's lifecycle scope. The loadDialog field holds at most
 * one ProgressDialog at a time.
 */
package com.elsavel.Weddingg.base.fragment

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import github.leavesc.reactivehttp.viewmodel.IUIActionEventObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class BaseFragment : NewLazyFragment(),
    IUIActionEventObserver {
    override val lContext: Context? get() = context
    override val lLifecycleOwner: LifecycleOwner get() = this
    override val lifecycleSupportedScope: CoroutineScope
        get() = lifecycleScope

    override fun showToast(msg: String) {
        if (msg.isNotBlank()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 加载条相关
     */
    private var loadDialog: ProgressDialog? = null

    override fun showLoading(job: Job) {
        // Any earlier dialog is closed first, so repeated calls never stack dialogs.
        dismissLoading()
        loadDialog = ProgressDialog(lContext).also { loadDialog ->
            loadDialog.setCancelable(true)
            loadDialog.setCanceledOnTouchOutside(false)
            loadDialog.show()
        }
    }

    override fun dismissLoading() {
        // The dialog is dismissed only if it is still showing, and the next line clears the field
        // either way.
        loadDialog = loadDialog?.takeIf { it.isShowing }?.also {
            it.dismiss()
        }
        loadDialog = null
    }

    override fun finishView() {
    }

}
