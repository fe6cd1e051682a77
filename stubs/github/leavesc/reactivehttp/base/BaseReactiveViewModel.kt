// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// a ViewModel whose requests run in viewModelScope and whose UI requests go to the screen that
// got it through IUIActionEventObserver.getViewModel.
package github.leavesc.reactivehttp.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import github.leavesc.reactivehttp.viewmodel.IUIActionEvent
import github.leavesc.reactivehttp.viewmodel.UIAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class BaseReactiveViewModel : ViewModel(), IUIActionEvent {

    private val actions = MutableLiveData<UIAction>()

    internal val uiActions: LiveData<UIAction> get() = actions

    override val lifecycleSupportedScope: CoroutineScope
        get() = viewModelScope

    override fun showLoading(job: Job) = send(UIAction.ShowLoading(job))

    override fun dismissLoading() = send(UIAction.DismissLoading)

    override fun showToast(msg: String) = send(UIAction.ShowToast(msg))

    override fun finishView() = send(UIAction.FinishView)

    private fun send(action: UIAction) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            actions.value = action
        } else {
            actions.postValue(action)
        }
    }
}
