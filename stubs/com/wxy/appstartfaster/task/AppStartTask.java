// Stand-in for AppStartFaster (com.wxy.appstartfaster), served only on JitPack: one start-up job
// run by AppStartTaskDispatcher.
package com.wxy.appstartfaster.task;

import java.util.List;

public abstract class AppStartTask {

    public abstract void run();

    /** True: run on the thread that calls start(); false: on a background thread. */
    public abstract boolean isRunOnMainThread();

    /** Task classes that must finish before this one runs; null or empty for none. */
    public List<Class<? extends AppStartTask>> getDependsTaskList() {
        return null;
    }
}
