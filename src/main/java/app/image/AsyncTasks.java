/*
 * Runs work off the main thread and hands results back to it: runAsync queues a Callable on the
 * shared executor, then posts the result to a main-looper Handler for the callback. FileCache also
 * uses the executor directly.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTasks {
    /**
     * Core size 1 with an unbounded queue means the pool never grows past one thread, so tasks run
     * one at a time in submission order.
     */
    public static final Executor executor = new ThreadPoolExecutor(1,5,1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static <V> void runAsync(Callable<V> callable, ResultCallback<V> callback) {
            executor.execute(()->{
                try {
                    V result = callable.call();
                            mainHandler.post(()->{
                                callback.onResult(result);
                            });
                } catch (Exception e){
                            // A failing callable is only logged, and the callback is then never
                            // called.
                            e.printStackTrace();
                }

            });
    }

    public interface ResultCallback<V>{
        void onResult(V result);
    }
}
