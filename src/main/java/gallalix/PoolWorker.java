/*
 * Worker thread of DynamicThreadPool. It runs at the pool's priority and takes tasks from the
 * shared queue under the queue's monitor, then runs them outside the lock. When the queue is empty
 * it waits. It exits when the pool stops running, or when it finds the queue empty while more than
 * coreSize workers exist.
 */
package gallalix;

class PoolWorker extends Thread {
   final DynamicThreadPool pool;
   private int workerIndex;
   private final int poolId;
   private final int priority;

   public PoolWorker(DynamicThreadPool pool, int poolId, int workerIndex, int priority) {
      // For example, pool 0, priority 2 and index 3 give the thread name "worker-0-2-3".
      super("worker-" + poolId + "-" + priority + "-" + workerIndex);
      this.pool = pool;
      this.workerIndex = workerIndex;
      this.poolId = poolId;
      this.priority = priority;
   }

   @Override
   public void run() {
      try {
         // If the priority cannot be set, the error is ignored and the thread keeps its inherited
         // priority.
         Thread.currentThread().setPriority(this.priority);
      } catch (Throwable e) {
         ;
      }

      while(this.pool.running) {
         Runnable task = null;
         synchronized(this.pool.taskQueue) {
            if(!this.pool.taskQueue.isEmpty()) {
               task = (Runnable)this.pool.taskQueue.poll();
            } else {
               // surplus idle worker: move the last worker into this slot and exit
               if(this.pool.workerCount > this.pool.coreSize) {
                  // Moving the last worker into this slot keeps workers[0..workerCount-1] filled,
                  // so execute can append at workerCount. The moved worker takes this slot's index.
                  this.pool.workers[this.workerIndex] = this.pool.workers[this.pool.workerCount - 1];
                  ((PoolWorker) this.pool.workers[this.workerIndex]).workerIndex = this.workerIndex;
                  this.pool.workers[this.pool.workerCount - 1] = null;
                  this.pool.workerCount--;
                  this.pool.taskQueue.notify();
                  break;
               }

               try {
                  // execute wakes this wait after adding a task, and so does an exiting worker.
                  // After waking, the loop checks running and the queue again; an interrupt is
                  // ignored the same way.
                  this.pool.taskQueue.wait();
               } catch (InterruptedException e) {
                  ;
               }
            }
         }

         if(task != null) {
            try {
               // The task runs outside the lock, so other workers can poll meanwhile. Anything it
               // throws is logged, and the worker carries on.
               task.run();
            } catch (Throwable e) {
               Logger.logException("DynamicThreadPool", "task execution error: " + task, e);
            }
         }
      }

   }
}
