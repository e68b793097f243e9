package gallalix;

import com.duapps.cleanmaster.MainActivity;

/**
 * Blocks the clean button while this observer is attached to a scan.
 */
public class ScanTransitionListener extends TrashObserverAdapter {
	final MainActivity activity;

	public ScanTransitionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onAttach(TrashObservable trashObservable) {
		super.onAttach(trashObservable);
		MainActivity.getCleanButton(this.activity).setClickable(false);
	}

	/**
	 * Re-enables the clean button and marks the scan finished once detached.
	 */
	@Override
	public void onDetach(TrashObservable trashObservable) {
		super.onDetach(trashObservable);
		MainActivity.getCleanButton(this.activity).setClickable(true);
		MainActivity.getTrashCleanLayout(this.activity).setIsScanFinished(true);
	}
}
