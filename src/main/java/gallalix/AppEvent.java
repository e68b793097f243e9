/*
 * Base event whose numeric type tells listeners which change occurred.
 */
package gallalix;

public class AppEvent {

	public int type;

	@Override
	public String toString() {
		return "type: " + type;
	}
}
