// Stand-in for EasyThread (com.lzh.easythread), served only on JitPack: a thread pool made
// through its Builder.
package com.lzh.easythread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EasyThread {

    private final ExecutorService pool;

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static class Builder {

        private final int size;

        private Builder(int size) {
            this.size = size;
        }

        /** A pool of one thread: tasks run one after another. */
        public static Builder createSingle() {
            return new Builder(1);
        }

        public EasyThread build() {
            return new EasyThread(Executors.newFixedThreadPool(size));
        }
    }
}
