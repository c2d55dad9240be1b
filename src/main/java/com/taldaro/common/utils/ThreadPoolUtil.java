/*
 * Hands tasks to one lazily created fixed-size thread pool. Callers get the shared instance from
 * getInstance and then call execute, which submits a task only once that instance exists and
 * prints, rather than rethrows, any exception raised while submitting.
 */
package com.taldaro.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 **/
public class ThreadPoolUtil {
    private ThreadPoolUtil() {
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One less than the processor count, kept within 2 to 4: 8 processors give min(7, 4) = 4, and
     * 2 processors give max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public static synchronized ThreadPoolUtil getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (instance == null)
                    instance = new ThreadPoolUtil();
            }
        }
        return instance;
    }

    /**
     * Created along with the single instance, so every task shares these threads.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(CORE_POOL_SIZE);
    private static ThreadPoolUtil instance = null;

    /**
     * 提交任务到线程池
     *
     * @param run 要执行的任务
     */
    public void execute(Runnable run) {
        try {
            if (instance != null) {
                threadPool.execute(run);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
