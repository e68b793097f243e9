/*
 * Abstract supplier of a fragment built from a string, plus page info and an enabled check.
 */
package gallalix;

import android.support.v4.app.Fragment;

public abstract class FragmentProvider {

    public abstract Fragment createFragment(String s);

    public abstract PageInfo getPageInfo();

    public abstract boolean isEnabled();

}
