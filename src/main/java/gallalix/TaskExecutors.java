/*
 * Holds the app-wide executors: a CPU pool that also becomes CompatAsyncTask's default executor,
 * an IO pool, a one-thread scheduler, a handler for the thread that calls init, and a handler on a
 * background HandlerThread. Every field except the scheduler stays null until init runs. init must
 * therefore be called, from the UI thread, before executeBackground, postToMain or
 * postInternalDelayed.
 */
package gallalix;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskExecutors {
   private static DynamicThreadPool cpuPool = null;
   private static DynamicThreadPool ioPool = null;
   private static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
   private static Handler mainHandler = null;
   private static HandlerThread internalThread = null;
   private static Handler internalHandler = null;

   public static void executeBackground(Runnable task) {
      cpuPool.execute(task);
   }

   public static void postToMain(Runnable task) {
      mainHandler.post(task);
   }

   public static void postInternalDelayed(Runnable task, int delayMillis) {
      internalHandler.postDelayed(task, (long)delayMillis);
   }

   public static void init() {
      UiThreadUtils.ensureUiThread();
      // With 4 CPUs the CPU pool gets 4 core and 18 maximum workers. Its threshold of 0 adds a
      // worker whenever a submission finds a task queued.
      int cpuCoreSize = Math.max(2, CleanerConfig.cpuCount);
      int cpuMaxSize = 2 + 4 * CleanerConfig.cpuCount;
      cpuPool = new DynamicThreadPool(new LinkedBlockingQueue(), cpuCoreSize, cpuMaxSize, 0, 2);
      CompatAsyncTask.setDefaultExecutor(cpuPool);
      int ioCoreSize = Math.max(2, CleanerConfig.cpuCount);
      int ioMaxSize;
      // With 4 CPUs the IO pool may grow to 5 workers under low memory and to 8 otherwise.
      if(MemoryInfo.isLowMemory()) {
         ioMaxSize = CleanerConfig.cpuCount + 1;
      } else {
         ioMaxSize = 2 * CleanerConfig.cpuCount;
      }

      ioPool = new DynamicThreadPool(new LinkedBlockingQueue(), ioCoreSize, ioMaxSize, 0, 4);
      // Handler() binds to the looper of the calling thread, which is the UI thread here.
      mainHandler = new Handler();
      internalThread = new HandlerThread("internal");
      // The internal thread gets priority 4, one below Thread.NORM_PRIORITY, before it starts.
      internalThread.setPriority(4);
      internalThread.start();
      internalHandler = new Handler(internalThread.getLooper());
   }
}
