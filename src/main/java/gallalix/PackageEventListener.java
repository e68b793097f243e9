/*
 * Callback given the package name of a package event.
 */
package gallalix;

public interface PackageEventListener {

    void onPackageEvent(String pkgName);

}
