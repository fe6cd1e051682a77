// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// an activity that carries out its ViewModels' UI requests (loading dialog, toast, finish).
package github.leavesc.reactivehttp.base

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import github.leavesc.reactivehttp.viewmodel.IUIActionEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class BaseReactiveActivity : AppCompatActivity(), IUIActionEventObserver {

    override val lContext: Context?
        get() = this

    override val lLifecycleOwner: LifecycleOwner
        get() = this

    override val lifecycleSupportedScope: CoroutineScope
        get() = lifecycleScope

    private var loadDialog: ProgressDialog? = null

    /** Cancelling the dialog (back key) cancels the request. */
    override fun showLoading(job: Job) {
        dismissLoading()
        loadDialog = ProgressDialog(this).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { job.cancel() }
            show()
        }
    }

    override fun dismissLoading() {
        loadDialog?.takeIf { it.isShowing }?.dismiss()
        loadDialog = null
    }

    override fun showToast(msg: String) {
        if (msg.isNotBlank()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun finishView() {
        finish()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
