/*
 * Event about one package: its name and the uid from the broadcast, -1 when the broadcast had
 * none; create fills all three fields.
 */
package gallalix;

public class PackageEvent extends AppEvent {

	public String packageName;
	public int uid;

	public static PackageEvent create(int type, String packageName,
			int uid) {
		PackageEvent e = new PackageEvent();
		e.type = type;
		e.packageName = packageName;
		e.uid = uid;
		return e;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
