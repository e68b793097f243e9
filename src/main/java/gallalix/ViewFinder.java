package gallalix;

import android.view.View;

/**
 * Lets view lookups go through the activity without depending on its type elsewhere.
 */
class ViewFinder implements ViewFinder2 {
	
	final CleanTaskController activity;

	ViewFinder(CleanTaskController activity) {
		this.activity = activity;
	}

	@Override
	public View findViewById(int id) {
		return this.activity.findViewById(id);
	}
}
