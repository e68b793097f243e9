/*
 * Callback that TitleBar runs when its logo (back) view is clicked.
 */
package gallalix;

public interface BackClickListener {
    void onBack();
}
