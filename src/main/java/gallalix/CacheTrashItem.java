/*
 * Cache trash entry whose cleaning marks it cleaned and then has PackageUtils kill the owning
 * package using the application context.
 */
package gallalix;

import android.content.Context;

import com.duapps.cleanmaster.DCApp;

/**
 * App cache trash item metadata.
 */
public class CacheTrashItem extends TrashItem {

    @Override
    public void clean() {
        cleaned = true;
        Context applicationContext = DCApp.getInstance().getApplicationContext();
        PackageUtils.killPackage(applicationContext, pkgName);
    }

}
