/*
 * Receives each ARGB colour that ColorTweener emits during a transition.
 */
package gallalix;

public interface ColorListener {
    void onColorChanged(int i);
}
