/*
 * Executor that starts coreSize PoolWorker threads in its constructor and adds more on demand, up
 * to maxSize. Tasks go into the shared taskQueue, and every access to that queue is guarded by the
 * queue's own monitor. Workers poll the queue, wait on it when it is empty, and retire when they
 * are idle while more than coreSize exist. running and workerCount are read and changed by both
 * this class and its workers.
 */
package gallalix;

import java.util.Queue;
import java.util.concurrent.Executor;

public class DynamicThreadPool implements Executor {
   /**
    * Counts the pools created so far. Each pool takes the current value as its id, which appears
    * in its worker thread names.
    */
   private static int poolCount = 0;
   volatile boolean running = true;
   final Queue taskQueue;
   final int coreSize;
   private final int maxSize;
   private final int queueThreshold;
   final Thread[] workers;
   int workerCount;
   private final int priority;
   private int poolId = 0;

   public DynamicThreadPool(Queue taskQueue, int coreSize, int maxSize, int queueThreshold, int priority) {
      this.taskQueue = taskQueue;
      this.coreSize = coreSize;
      this.maxSize = maxSize;
      this.queueThreshold = queueThreshold;
      this.priority = priority;
      this.poolId = poolCount;
      ++poolCount;
      // The array is sized to maxSize so that execute can place each new worker at index
      // workerCount.
      this.workers = new Thread[this.maxSize];

      for(int index = 0; index < this.coreSize; ++index) {
         this.workers[index] = new PoolWorker(this, this.poolId, index, this.priority);
         this.workers[index].start();
      }

      this.workerCount = this.coreSize;
   }

   @Override
   public void execute(Runnable task) {
      if(task != null) {
         // With a threshold of 0, any submission that finds a queued task starts one more worker.
         // Once workerCount reaches maxSize, tasks are only queued.
         synchronized(this.taskQueue) {
            // add a worker when none is running or the backlog exceeds the threshold
            if(this.workerCount < this.maxSize && (this.workerCount == 0 || this.taskQueue.size() > this.queueThreshold)) {
               this.workers[this.workerCount] = new PoolWorker(this, this.poolId, this.workerCount, this.priority);
               this.workers[this.workerCount].start();
               ++this.workerCount;
            }

            this.taskQueue.add(task);
            // Wakes one worker waiting on the queue monitor so it can take the task just added.
            this.taskQueue.notify();
         }

      }
   }
}
