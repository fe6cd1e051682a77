// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// the callbacks of one request, set in the block passed to enqueue. All run on the main thread.
package github.leavesc.reactivehttp.callback

import github.leavesc.reactivehttp.exception.BaseHttpException

class RequestCallback<Data> {

    internal var startBlock: (() -> Unit)? = null
    internal var successBlock: ((Data) -> Unit)? = null
    internal var failedBlock: ((BaseHttpException) -> Unit)? = null
    internal var failToastBlock: (() -> Boolean)? = null
    internal var finallyBlock: (() -> Unit)? = null

    /** Before the request is sent. */
    fun onStart(block: () -> Unit) {
        startBlock = block
    }

    /** With the payload of a successful answer. */
    fun onSuccess(block: (Data) -> Unit) {
        successBlock = block
    }

    /** When the request failed or the server answered with a failure code. */
    fun onFailed(block: (BaseHttpException) -> Unit) {
        failedBlock = block
    }

    /** Whether a failure's message is shown as a toast; true when not set. */
    fun onFailToast(block: () -> Boolean) {
        failToastBlock = block
    }

    /** Last, after success or failure. */
    fun onFinally(block: () -> Unit) {
        finallyBlock = block
    }
}
