/*
 * Pairs a task with the values a TaskHandler message carries for it.
 */
package gallalix;

class TaskMessage {
	
    CompatAsyncTask task;
    
    Object[] params;
}
