// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// the UI requests a BaseReactiveViewModel passes on to the screen that observes it.
package github.leavesc.reactivehttp.viewmodel

import kotlinx.coroutines.Job

internal sealed class UIAction {
    class ShowLoading(val job: Job) : UIAction()
    object DismissLoading : UIAction()
    class ShowToast(val msg: String) : UIAction()
    object FinishView : UIAction()
}
