// Stand-in for ReactiveHTTP (leavesCZY, github.leavesc.reactivehttp), served only on JitPack:
// the envelope every API answer comes in.
package github.leavesc.reactivehttp.bean

interface IHttpWrapBean<Data> {

    val httpCode: Int

    val httpMsg: String

    val httpData: Data

    /** Whether httpCode is the server's success code; then httpData is the payload. */
    val httpIsSuccess: Boolean
}
