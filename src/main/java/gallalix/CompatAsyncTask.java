/*
 * Base for background tasks with shared executors. Results and progress reach a task through
 * TaskHandler messages: a result calls finish, which picks onCancelled or onPostExecute by the
 * cancelled flag and then marks the task FINISHED. defaultExecutor starts as the single-thread
 * executor and setDefaultExecutor replaces it for all tasks.
 */
package gallalix;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 兼容旧版本的AsyncTask类
 */
public abstract class CompatAsyncTask {
	
	private static final ThreadFactory threadFactory = new NamedThreadFactory();

    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);

    /**
     * Runs up to 5 threads, then queues up to 10 tasks, then grows toward 128 threads; beyond that
     * the oldest queued task is dropped silently to admit the new one.
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(
    		5, 128, 1, TimeUnit.SECONDS,workQueue,
                    threadFactory,new ThreadPoolExecutor.DiscardOldestPolicy());
    
    public static final Executor singleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
    
    public static final Executor fixedThreadPool = Executors.newFixedThreadPool(2,threadFactory);
    
    private static final TaskHandler internalHandler = new TaskHandler();

    private static volatile Executor defaultExecutor = singleThreadExecutor;
    
    public static void setDefaultExecutor(Executor exec) {
        defaultExecutor = exec;
    }
	
    private volatile TaskStatus status;
    	
    private final AtomicBoolean cancelled = new AtomicBoolean();
    
    protected void onPostExecute(Object result) {
    }
    
    protected void onProgressUpdate(Object... values) {
    }
    
    protected void onCancelled(Object res) {
        onCancelled();
    }    
    
    protected void onCancelled() {
    }    
    
    public final boolean isCancelled() {
        return cancelled.get();
    }
    
    /**
     * The callback runs before status becomes FINISHED, so code inside it still sees the earlier
     * status.
     */
    final void finish(Object result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = TaskStatus.FINISHED;
    }
}
