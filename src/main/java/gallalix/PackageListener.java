/*
 * Called synchronously under the manager's catalog lock on removal or replacement.
 */
package gallalix;

public interface PackageListener {
	void onPackageRemoved(String packageName);
	void onPackageReplaced(String packageName);
}
