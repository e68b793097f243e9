/*
 * Batch event for packages on external storage becoming available or not.
 */
package gallalix;

public class ExternalAppsEvent extends AppEvent {
	
	public boolean available;
	public String packageNames[];
	public int uids[];

	@Override
	public String toString() {
		return super.toString();
	}
}
