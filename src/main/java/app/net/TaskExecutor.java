/*
 * Runs AsyncTasks on a private thread pool instead of AsyncTask's default executor. The pool keeps
 * 3 core threads and grows to 5 only once the 128-slot queue is full; threads beyond the core exit
 * after 1 idle second. A task that arrives while 5 threads are busy and the queue is full is
 * rejected with RejectedExecutionException, which UrlConnectionTask catches.
 */
package app.net;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class TaskExecutor {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private static final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(128);

    private static final ThreadFactory threadFactory = new SynapseThreadFactory();

    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 5, 1l, keepAliveUnit, workQueue, threadFactory);

    public static <Params, Progress, Result> void execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        // AsyncTask allows each instance to be executed only once; a second call throws
        // IllegalStateException.
        task.executeOnExecutor(executor, params);
    }

    private static class SynapseThreadFactory implements ThreadFactory {

        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order across the whole pool, so names read
            // "SynapseTask #1", "SynapseTask #2", and so on.
            return new Thread(runnable, "SynapseTask #" + threadCounter.getAndIncrement());
        }
    }
}
