/*
 * Lifecycle states of a CompatAsyncTask; finish sets FINISHED.
 */
package gallalix;

public enum TaskStatus {
	PENDING,

    RUNNING,

    FINISHED,
}
