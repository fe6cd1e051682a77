// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// a screen (activity or fragment) that carries out the UI requests of its ViewModels.
package github.leavesc.reactivehttp.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import github.leavesc.reactivehttp.base.BaseReactiveViewModel

interface IUIActionEventObserver : IUIActionEvent {

    val lContext: Context?

    val lLifecycleOwner: LifecycleOwner

    /**
     * The ViewModel of clazz kept by this screen, made on first use. Its loading, toast and
     * finish requests are carried out here while the screen is active; initializer then runs
     * with the ViewModel as receiver, typically to observe its LiveData.
     */
    fun <VM : BaseReactiveViewModel> getViewModel(
        clazz: Class<VM>,
        initializer: (VM.(lifecycleOwner: LifecycleOwner) -> Unit)? = null
    ): Lazy<VM> = lazy {
        val owner = lLifecycleOwner
        val viewModel = ViewModelProvider(owner as ViewModelStoreOwner).get(clazz)
        viewModel.uiActions.observe(owner) { action ->
            when (action) {
                is UIAction.ShowLoading -> showLoading(action.job)
                is UIAction.DismissLoading -> dismissLoading()
                is UIAction.ShowToast -> showToast(action.msg)
                is UIAction.FinishView -> finishView()
            }
        }
        initializer?.invoke(viewModel, owner)
        viewModel
    }
}
