/*
 * Holds four shared executors for background work: an unbounded cached pool, a single-thread
 * executor, a fixed pool of THREAD_COUNT threads, and one that posts tasks to the Android main
 * thread through a Handler. Callers get the instance through getInstance and hand Runnables to the
 * executor that fits; VSPBaseTask.start uses diskIO to run each serial reader loop.
 */
package sunmi.paylib.vsp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sunmi.paylib.adapter.spicomm.util.Singleton;

/**
 * @ClassName AppExecutors
 */
public class AppExecutors {

    /**
     * TAG
     */
    private static final String TAG = "AppExecutors";
    /** 后台操作固定线程大小 */
    private int THREAD_COUNT = 3;


    /**
     * diskIO线程池，用于执行后台任务
     */
    private Executor diskIO = Executors.newCachedThreadPool();
    private Executor singleThread = Executors.newSingleThreadExecutor();


    /**
     * networkIO线程池，固定线程数
     */
    private Executor networkIO = Executors.newFixedThreadPool(THREAD_COUNT);
    /**
     * mainThread线程池，这里用MainThreadExecutor类表示，主要执行主线程的任务
     */
    private Executor mainThread = new MainThreadExecutor();

    private AppExecutors() {
    }

    /**
     * 单例，获取AppExecutors实例
     * @return singleInstance
     */
    public static AppExecutors getInstance() {
        return Singleton.getObjectInstance(AppExecutors.class);
    }

    /**
     * 获取diskIO线程池
     * @return diskIO
     */
    public Executor diskIO() {
        return diskIO;
    }

    /**
     * 获取networkIO线程池
     * @return networkIO
     */
    public Executor networkIO() {
        return networkIO;
    }

    /**
     * 获取mainThread线程池
     * @return mainThread
     */
    public Executor mainThread() {
        return mainThread;
    }

    /**
     * 获取singleThread线程池
     * @return singleThread
     */
    public Executor singleThread() {
        return singleThread;
    }



    private static class MainThreadExecutor implements Executor {
        private final Looper looper = Looper.getMainLooper();
        private final Handler mainThreadHandler = new Handler(looper);

        /**
         * Executor中需要实现的方法，用于将Runnable命令发送到主线程去执行
         * @param runnable runnable
         */
        @Override
        public void execute(Runnable runnable) {
            mainThreadHandler.post(runnable);
        }
    }
}
