/*
 * The five states of the scan-and-clean screen, which the listeners compare with == to pick their
 * action.
 */
package gallalix;

public enum TrashCleanState {
	STATE_SCANNING,
	STATE_SCAN_FINISHED,
	STATE_CLEANING,
	STATE_CLEAN_FINISHED,
	STATE_FAKE_RESCAN
}
