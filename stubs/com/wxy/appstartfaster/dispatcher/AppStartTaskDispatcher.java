// Stand-in for AppStartFaster (com.wxy.appstartfaster), served only on JitPack: runs the added
// start-up tasks in dependency order, main-thread tasks on the caller's thread and the others on
// a thread pool.
package com.wxy.appstartfaster.dispatcher;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.wxy.appstartfaster.task.AppStartTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppStartTaskDispatcher {

    private static final String TAG = "AppStartTask";
    private static final AppStartTaskDispatcher INSTANCE = new AppStartTaskDispatcher();

    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private final List<AppStartTask> pending = new ArrayList<>();
    private Context context;
    private boolean showLog;
    private CountDownLatch backgroundDone = new CountDownLatch(0);

    private AppStartTaskDispatcher() {
    }

    public static AppStartTaskDispatcher getInstance() {
        return INSTANCE;
    }

    public AppStartTaskDispatcher setContext(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        return this;
    }

    public AppStartTaskDispatcher setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(AppStartTask task) {
        pending.add(task);
        return this;
    }

    /**
     * Runs the tasks added since the last start. A task waits for the added tasks of the
     * classes it depends on; dependencies that were not added are ignored.
     */
    public AppStartTaskDispatcher start() {
        List<AppStartTask> tasks = sort(new ArrayList<>(pending));
        pending.clear();
        Map<Class<?>, CountDownLatch> done = new HashMap<>();
        int background = 0;
        for (AppStartTask task : tasks) {
            done.put(task.getClass(), new CountDownLatch(1));
            if (!task.isRunOnMainThread()) background++;
        }
        backgroundDone = new CountDownLatch(background);
        final CountDownLatch allBackground = backgroundDone;
        for (final AppStartTask task : tasks) {
            final List<CountDownLatch> waits = new ArrayList<>();
            for (Class<? extends AppStartTask> dependency : dependsOf(task)) {
                CountDownLatch latch = done.get(dependency);
                if (latch != null) waits.add(latch);
            }
            final CountDownLatch finished = done.get(task.getClass());
            if (task.isRunOnMainThread()) {
                runTask(task, waits, finished);
            } else {
                executor.execute(() -> {
                    try {
                        runTask(task, waits, finished);
                    } catch (RuntimeException e) {
                        Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
                    } finally {
                        allBackground.countDown();
                    }
                });
            }
        }
        return this;
    }

    /** Blocks until every background task of the last start has finished. */
    public void await() {
        try {
            backgroundDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void runTask(AppStartTask task, List<CountDownLatch> waits, CountDownLatch finished) {
        try {
            for (CountDownLatch latch : waits) {
                latch.await();
            }
            long begin = showLog ? SystemClock.elapsedRealtime() : 0;
            task.run();
            if (showLog) {
                Log.d(TAG, task.getClass().getSimpleName() + " on "
                        + Thread.currentThread().getName() + ": "
                        + (SystemClock.elapsedRealtime() - begin) + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            finished.countDown();
        }
    }

    /** Orders tasks so that each comes after the added tasks it depends on. */
    private static List<AppStartTask> sort(List<AppStartTask> tasks) {
        Map<Class<?>, AppStartTask> byClass = new HashMap<>();
        for (AppStartTask task : tasks) byClass.put(task.getClass(), task);
        List<AppStartTask> sorted = new ArrayList<>();
        Set<AppStartTask> visiting = new HashSet<>();
        Set<AppStartTask> placed = new HashSet<>();
        for (AppStartTask task : tasks) visit(task, byClass, visiting, placed, sorted);
        return sorted;
    }

    private static void visit(AppStartTask task, Map<Class<?>, AppStartTask> byClass,
                              Set<AppStartTask> visiting, Set<AppStartTask> placed,
                              List<AppStartTask> sorted) {
        if (placed.contains(task)) return;
        if (!visiting.add(task)) {
            throw new IllegalStateException(
                    "circular dependency at " + task.getClass().getSimpleName());
        }
        for (Class<? extends AppStartTask> dependency : dependsOf(task)) {
            AppStartTask before = byClass.get(dependency);
            if (before != null) visit(before, byClass, visiting, placed, sorted);
        }
        visiting.remove(task);
        placed.add(task);
        sorted.add(task);
    }

    private static List<Class<? extends AppStartTask>> dependsOf(AppStartTask task) {
        List<Class<? extends AppStartTask>> list = task.getDependsTaskList();
        return list != null ? list : new ArrayList<>();
    }
}
