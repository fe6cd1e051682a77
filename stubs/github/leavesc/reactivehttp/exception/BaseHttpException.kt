// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// why a request failed, with a message fit to show to the user.
package github.leavesc.reactivehttp.exception

/**
 * errorCode is the server's answer code, or LOCAL_ERROR_CODE when the request failed here (no
 * network, timeout, HTTP error, unreadable answer); realException is then the cause.
 */
open class BaseHttpException(
    val errorCode: Int,
    val errorMessage: String,
    val realException: Throwable?
) : Exception(errorMessage, realException) {

    companion object {
        const val LOCAL_ERROR_CODE = -1
    }
}
