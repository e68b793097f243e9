package gallalix;

/**
 * Receives the package name of each dispatched package event.
 */
public interface PackageListener2 {

    void onPackageEvent(String pkgName);

}
