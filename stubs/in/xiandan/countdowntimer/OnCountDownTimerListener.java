// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer), not served on Maven Central:
// what a countdown reports, on the main thread.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    /** Once at start and then every interval, with the time left. */
    void onTick(long millisUntilFinished);

    /** When the time has run out. */
    void onFinish();

    /** When stop() ends a running countdown. */
    void onCancel();
}
