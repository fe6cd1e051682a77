// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// what a request may ask of the screen or ViewModel that started it.
package github.leavesc.reactivehttp.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface IUIActionEvent {

    /** Requests run in this scope, so they end with the owner. */
    val lifecycleSupportedScope: CoroutineScope

    /** Shows a loading indicator for job. */
    fun showLoading(job: Job)

    fun dismissLoading()

    fun showToast(msg: String)

    fun finishView()
}
