/*
 * Drives the junk-cleaning screen through scanning, the result list, cleaning and the post-clean
 * panels, using the shared scanState field to decide what each click, key press and callback does.
 * A scan starts from onResume, which instead plays a timed fake rescan when a full clean was
 * recorded under two minutes earlier. The scanner reports back through the ScanListener methods,
 * which hand UI work to the main thread, and onScanFinish turns the scanner's result into a
 * ScanFilterChain. The clean button then either cleans the selected items, or after cleaning moves
 * on to the recommend, share or booster panels, chosen by lifetime cleaned-size thresholds. The
 * color tweeners, the circle view and the expandable list are updated together at each state
 * change, and public static accessors give other code holding this activity access to its private
 * state.
 */
package com.duapps.cleanmaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duapps.cleanmaster.view.FunctionRecommendView;
import com.duapps.cleanmaster.view.circle.TrashGreatCircleView;
import com.duapps.cleanmaster.view.trash.TrashCleanLayout;

import gallalix.AnimationHelper;
import gallalix.CacheTrashGroup;
import gallalix.AppCacheGroup;
import gallalix.AppTrashItem;
import gallalix.BackgroundColorSetter;
import gallalix.BoosterMenuClickListener;
import gallalix.CancelClickListener;
import gallalix.CircleViewCallbacks;
import gallalix.CleanCompletionListener;
import gallalix.CleanNotificationManager;
import gallalix.CleanerPrefs;
import com.nineoldandroids.animation.ArgbEvaluator;
import gallalix.ColorTweener;
import gallalix.CommonDialog;
import gallalix.DetailButtonClickListener;
import gallalix.DeviceUtils;
import gallalix.ExpandTopMarginCallback;
import gallalix.FeedbackMenuListener;
import gallalix.AboutMenuListener;
import gallalix.BoosterFadeOutListener;
import gallalix.Logger;
import gallalix.MemoryTrashCategory;
import gallalix.MenuDismissListener;
import gallalix.PackageUtils;
import gallalix.ProgressColorSetter;
import gallalix.QuickActionItem;
import gallalix.QuickActionPopup;
import gallalix.RecommendAnimationListener;
import gallalix.RecommendClickListener;
import gallalix.RecommendHelper;
import gallalix.ResidualPackageItem;
import gallalix.ResidualTrashCategory;
import gallalix.ScanFinishRunnable;
import gallalix.ScanFilterChain;
import gallalix.ScanListener;
import gallalix.ScanProgressRunnable;
import gallalix.ScanTimeoutTask;
import gallalix.ScanTransitionListener;
import gallalix.ShaderColorSetter;
import gallalix.ShareHelper;
import gallalix.ShareMenuListener;
import gallalix.ShareResultClickListener;
import gallalix.ShrinkTransitionListener;
import gallalix.SingleInstanceActivity;
import gallalix.StatsManager;
import gallalix.SystemCacheCategory;
import gallalix.TaskExecutors;
import gallalix.TextSizeUtils;
import gallalix.TitleBar;
import gallalix.TitleBarHelper;
import gallalix.ToastUtils;
import gallalix.TrashApkGroup;
import gallalix.TrashApkItem;
import gallalix.TrashCleanAnimationCallback;
import gallalix.TrashCleanState;
import gallalix.TrashCategory;
import gallalix.TrashChangeListener;
import gallalix.TrashCategoryAdapter;
import gallalix.TrashFileItem;
import gallalix.TrashItem;
import gallalix.TrashTreeItem;
import gallalix.TrashListMarginUpdater;
import gallalix.TrashManager;
import gallalix.TrashScanner;
import gallalix.TrashStore;
import gallalix.TrashType;
import gallalix.UiHandler;
import gallalix.ViewClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click handler for the clean button and booster strip, the expandable
 * list's child and group click handler, and the scan listener passed to TrashManager.startScan; it
 * is also passed twice as a listener when each TrashCategoryAdapter is built.
 */
public class MainActivity extends SingleInstanceActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ScanListener,
		TrashChangeListener {
	private TrashGreatCircleView trashCircleView;
	private TextView scanningHeadView;
	private TextView scanningContentView;
	private Button cleanButton;
	private FunctionRecommendView recommendView;
	private View shareLayout;
	private FrameLayout boosterFrame;
	private LinearLayout boosterLayout;
	private ImageView boosterLeftIcon;
	private ImageView boosterRightIcon;
	private TextView boosterMessage;
	private View cleanPerfectLayout;
	private Animation recommendAnimation;
	private View trashHeaderLayout;
	private boolean shareEnabled;
	/**
	 * Entry source read from the launching intent's extra; it selects which entry event is logged
	 * and whether the cleaning notification is cancelled, and once a positive source is set
	 * onNewIntent keeps it.
	 */
	private int fromSource = FROM_OTHER;
	private CommonDialog stopDialog;
	private Context context;
	private RelativeLayout.LayoutParams topLayoutParams;
	/**
	 * Top margin of the result list captured by collapseTopLayout while the list is visible, read
	 * back through getSavedTopMargin.
	 */
	private int savedTopMargin;
	private ArgbEvaluator colorEvaluator;
	private View wholeLayout;
	private TrashCleanLayout trashCleanLayout;
	private View settingsView;

	private ColorTweener backgroundTweener;
	private ColorTweener shaderTweener;
	private ColorTweener progressTweener;
	/**
	 * Sum of the sizes of the items selected when cleaning starts; totalTrashSize holds the scan's
	 * full total at that moment, so the two differ whenever items were left unchecked.
	 */
	private long cleanedTotalSize;
	private long totalTrashSize;
	/**
	 * Time of the last back press that only showed the exit toast; a second press within 2000 ms
	 * of it finishes the activity.
	 */
	private long lastBackPressTime;
	/**
	 * Set when a scan starts and cleared to 0 after the scan result is reported; elapsed times are
	 * derived from it in whole seconds, e.g. 12,400 ms elapsed / 1000 gives 12.
	 */
	private long scanStartTime;

	private static final int FROM_OTHER = 0;
	private static final int FROM_NOTIFICATION_CLEAN_UP = 3;
	private static final int FROM_NOTIFICATION_BACKGROUND = 4;
	private static final String EXTRA_FROM = "extra.cleanmaster.from";

	private long shareSize = 0;
	private int progressValue = 0;

	/**
	 * Scanner handle returned by TrashManager.startScan; onScanFinish and startClean read its
	 * result and cleaning goes through it, so a scan must have been started before either runs.
	 */
	private TrashScanner cleanTask = null;

	/**
	 * 当前扫描/清理状态
	 */
	private volatile TrashCleanState scanState;

	/**
	 * Filtered view of the last scan or clean result; null until onScanFinish or startClean builds
	 * one.
	 */
	private ScanFilterChain scanResult;

	public ExpandableListView expandableList;
	public TrashCategoryAdapter resultAdapter;
	public int scanProgress;

	private boolean menuShowing = false;
	/**
	 * Time the overflow menu was last dismissed, set by setMenuClosed; starting at -1 lets the
	 * first open pass the 350 ms gap check.
	 */
	private long lastMenuOpenTime = -1L;
	private QuickActionPopup overflowMenu = null;

	/**
	 * Maps each group's simple class name to its position in the list and is rebuilt by
	 * createAdapter; two groups of the same class keep only the later index because put overwrites
	 * the earlier one.
	 */
	private HashMap groupIndexMap = new HashMap();

	/**
	 * Message code posted to uiHandler once per installed app during the fake rescan in onResume.
	 */
	private static final int SCANNING_NOTIFY_NAME = 1;

	/**
	 * Spacing in milliseconds between those posted messages.
	 */
	private static final int SCAN_REFRESH_INTERVAL = 100;
	/**
	 * Delay of 20 * 1000 = 20,000 ms after a scan starts before ScanTimeoutTask is run.
	 */
	private static final int SCAN_TIMEOUT_INTERVAL = 20 * 1000;

	private static final int RECOMMEND_TYPE_SINGLE = 1;

	/**
	 * Handler bound to this activity; it receives the SCANNING_NOTIFY_NAME messages that onResume
	 * queues at absolute uptime moments.
	 */
	private Handler uiHandler = new UiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		Intent intent = getIntent();
		if (intent != null) {
			// getIntExtra falls back to FROM_OTHER when the extra is absent.
			fromSource = intent.getIntExtra(EXTRA_FROM, FROM_OTHER);
		}

		logEntryEvent();

		// Opening from either notification source dismisses the cleaning notification.
		if (fromSource == FROM_NOTIFICATION_CLEAN_UP || fromSource == FROM_NOTIFICATION_BACKGROUND) {
			CleanNotificationManager.getInstance(DCApp.getInstance()).cancel();
		}

		// init view
		context = this;
		// context and the evaluator are set before initViews, which loads an animation and colors
		// through context, and before any tint goes through tintBackground.
		colorEvaluator = new ArgbEvaluator();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		StatsManager.getInstance(DCApp.getInstance()).reportAction(1);
		logEvent("main", "home_show");

		// No scan has run yet in this activity instance.
		if (scanState == null) {
			long lastCleanTime = CleanerPrefs.getTrashCleanAllDefault(context);
			// A full clean recorded less than 2 * 60 * 1000 = 120,000 ms ago plays a fake rescan
			// instead of a real scan; a stored 0 never passes this test, so a real scan starts.
			if (System.currentTimeMillis() - lastCleanTime < 2 * 60 * 1000L) {
				scanState = TrashCleanState.STATE_FAKE_RESCAN;
				String[] pkgNames = PackageUtils.getInstalledAppNames(context);
				// Messages are queued 100 ms apart from one uptime base, so with 40 installed apps
				// the last name is delivered 3,900 ms after the first.
				long timeBase = SystemClock.uptimeMillis();
				for (String pkgName : pkgNames) {
					Message message = Message.obtain();
					message.what = SCANNING_NOTIFY_NAME;
					message.obj = pkgName;
					uiHandler.sendMessageAtTime(message, timeBase);
					timeBase += SCAN_REFRESH_INTERVAL;
				}
				scanningContentView.setVisibility(View.VISIBLE);
				scanningHeadView.setVisibility(View.VISIBLE);
				cleanButton.setEnabled(false);
				cleanButton.setText(R.string.trash_scanning);
				// The fake rescan uses the same cleanListener as the real clean, so the circle
				// view reports its end through the same callback object.
				trashCircleView.startRescan(cleanListener);
			} else {
				startScan();
			}
		} else if (scanState == TrashCleanState.STATE_FAKE_RESCAN
				|| scanState == TrashCleanState.STATE_CLEAN_FINISHED) {
			long lastCleanTime = CleanerPrefs.getTrashCleanAllDefault(context);
			if (System.currentTimeMillis() - lastCleanTime > 2 * 60 * 1000L
					&& lastCleanTime != 0L) {
				// Hides every post-clean panel and restores the button before startScan resets the
				// rest of the scanning UI.
				boosterFrame.setVisibility(View.GONE);
				shareLayout.setVisibility(View.GONE);
				cleanPerfectLayout.setVisibility(View.GONE);
				recommendView.setVisibility(View.GONE);
				cleanButton.setEnabled(false);
				cleanButton.setVisibility(View.VISIBLE);
				startScan();
			}
		}
	}

	/**
	 * Logs one entry event per launch or new intent, chosen by fromSource.
	 */
	private void logEntryEvent() {
		if (fromSource == FROM_NOTIFICATION_CLEAN_UP) {
			logEvent("scenarized", "notification_click_time");
		} else if (fromSource == FROM_NOTIFICATION_BACKGROUND) {
			logEvent("main", "notification_click_home");
		} else {
			logEvent("icon", "icon_click");
		}
	}

	/**
	 * beginScan sets STATE_SCANNING before the scanner starts, because onProgress drops every
	 * update unless the state is already scanning.
	 */
	private void startScan() {
		CleanerPrefs.randomizeTrashCleanDeep(getApplicationContext());
		scanStartTime = System.currentTimeMillis();
		// set cleansize 0
		shareSize = 0l;
		progressValue = 0;

		beginScan();
		logEvent("main", "scan_begin");

		cleanTask = TrashManager.getInstance().startScan(this, false);
		// The timeout task is posted regardless of how quickly the scan ends; what it does at that
		// moment is decided inside ScanTimeoutTask.
		TaskExecutors.postInternalDelayed(new ScanTimeoutTask(this),
				SCAN_TIMEOUT_INTERVAL);
	}

	/**
	 * Looks up the views and wires listeners; the view fields used later are assigned here, so
	 * this must run in onCreate before onResume can start a scan.
	 */
	private void initViews() {
		TitleBar titleBar = TitleBarHelper.setupTitleBar(this,
				R.id.clean_main_title, R.string.app_name);
		titleBar.setSettings(R.drawable.menu_more, new ViewClickListener(this));

		View detailLayout = findViewById(R.id.setting_layout);
		settingsView = findViewById(R.id.settings);
		detailLayout.setOnClickListener(new DetailButtonClickListener(this));

		cleanButton = (Button) findViewById(R.id.bottom_button);
		cleanButton.setOnClickListener(this);

		wholeLayout = findViewById(R.id.whole_layout);
		wholeLayout.setBackgroundColor(getResources().getColor(R.color.common_background_blue));
		// Only non-tablet devices get the cover drawable on the content area.
		if (!DeviceUtils.isTablet()) {
			findViewById(R.id.content_layout).setBackgroundResource(R.drawable.background_cover);
		}

		trashCleanLayout = (TrashCleanLayout) findViewById(R.id.trash_clean_layout);
		trashHeaderLayout = findViewById(R.id.trash_clean_header_layout);
		trashCircleView = (TrashGreatCircleView) findViewById(R.id.trash_clean_view);
		trashCircleView.setOnClickListener(this);

		scanningContentView = (TextView) findViewById(R.id.trash_scanning_content);
		scanningHeadView = (TextView) findViewById(R.id.trash_scanning_head);
		recommendView = (FunctionRecommendView) findViewById(R.id.func_recommend);

		shareLayout = findViewById(R.id.share_layout);
		boosterFrame = (FrameLayout) findViewById(R.id.main_booster);
		boosterLayout = (LinearLayout) findViewById(R.id.main_booster_lin);
		boosterLeftIcon = (ImageView) findViewById(R.id.main_booster_left);
		boosterRightIcon = (ImageView) findViewById(R.id.main_booster_right);
		boosterMessage = (TextView) findViewById(R.id.main_booster_message);
		boosterLayout.setOnClickListener(this);

		cleanPerfectLayout = findViewById(R.id.trash_clean_perfect_layout);
		recommendAnimation = AnimationUtils.loadAnimation(context,
				R.anim.trash_clean_finish_recom_anim);

		expandableList = (ExpandableListView) findViewById(R.id.list);
		expandableList.setClickable(false);
		expandableList.setOnChildClickListener(this);
		expandableList.setOnGroupClickListener(this);
		expandableList.setFadingEdgeLength(0);
		// Kept as a reference to the list's own layout parameters so later margin changes act on
		// the list.
		topLayoutParams = (RelativeLayout.LayoutParams) expandableList.getLayoutParams();

		// The three tweeners start from the colors colorFor gives for size 0; updateSections later
		// retargets them for a scanned total and snapTo resets them.
		backgroundTweener = new ColorTweener(ColorTweener.colorFor(context, 0L, 1), new BackgroundColorSetter(this));
		shaderTweener = new ColorTweener(ColorTweener.colorFor(context, 0L, 2), new ShaderColorSetter(this));
		progressTweener = new ColorTweener(ColorTweener.colorFor(context, 0L, 3), new ProgressColorSetter(this));
	}

	/**
	 * Opens only if at least 350 ms have passed since the last dismissal and no menu is showing,
	 * which stops a quick repeated press from stacking popups.
	 */
	private void showOverflowMenu(View v) {
		if (System.currentTimeMillis() - lastMenuOpenTime >= 350 && !menuShowing) {
			overflowMenu = new QuickActionPopup(v);

			QuickActionItem boosterMenu = new QuickActionItem();
			boosterMenu.setTitle(getString(R.string.opda_global_deep));
			boosterMenu.setClickListener(new BoosterMenuClickListener(this));
			overflowMenu.addItem(boosterMenu);

			QuickActionItem shareMenu = new QuickActionItem();
			shareMenu.setTitle(getString(R.string.opda_global_share));
			shareMenu.setClickListener(new ShareMenuListener(this));
			overflowMenu.addItem(shareMenu);

			QuickActionItem feedbackMenu = new QuickActionItem();
			feedbackMenu.setTitle(getString(R.string.opda_global_feed));
			feedbackMenu.setClickListener(new FeedbackMenuListener(this));
			overflowMenu.addItem(feedbackMenu);

			QuickActionItem aboutMenu = new QuickActionItem();
			aboutMenu.setTitle(getString(R.string.opda_global_about));
			aboutMenu.setClickListener(new AboutMenuListener(this));
			overflowMenu.addItem(aboutMenu);

			overflowMenu.setOnDismissListener(new MenuDismissListener(this));

			// Only setMenuClosed clears this flag in this class; until it runs, further open
			// requests are ignored.
			menuShowing = true;
			logEvent("menu", "menu_show");
			overflowMenu.showDefault();
		}
	}

	@Override
	public void onClick(View v) {
		// The circle view is registered with this listener too but matches neither branch, so its
		// clicks do nothing here.
		if (v == cleanButton) {
			startClean();
		} else if (v == boosterLayout) {
			RecommendHelper.recommendDuplay(getApplicationContext(), new RecommendClickListener(this));
		}
	}

	/**
	 * Gives the numeric type sent in the clean_cancel report: 1 for both cache group kinds, 2 for
	 * residual, 3 for memory and -1 for anything else.
	 */
	private int getGroupType(TrashCategory trashCategory) {
		if (trashCategory instanceof CacheTrashGroup
				|| trashCategory instanceof AppCacheGroup) {
			return 1;
		} else if (trashCategory instanceof ResidualTrashCategory) {
			return 2;
		} else if (trashCategory instanceof MemoryTrashCategory) {
			return 3;
		}
		return -1;
	}

	/**
	 * Walks a category tree depth first and appends one JSON object per package that has a
	 * visible, unchecked item. The duplicate-package set is local to each call, so a package found
	 * in two nested sub-categories is reported once per sub-category.
	 */
	private void collectCancelledItems(TrashCategory trashCate, JSONArray cancelJson) {
		if (trashCate != null && cancelJson != null) {
			List<TrashTreeItem> subItems = trashCate.getChildren();
			Set<String> pkgNames = new HashSet<String>();
			for (TrashTreeItem item : subItems) {
				if (item instanceof TrashFileItem) {
					TrashFileItem trashItem = (TrashFileItem) item;
					TrashItem junkItem = trashItem.junkFile;
					if (junkItem.visible) {
						if (!junkItem.checked && !pkgNames.contains(junkItem.pkgName)) {
							pkgNames.add(junkItem.pkgName);
							try {
								JSONObject jsonObject = new JSONObject();
								int type = getGroupType(trashCate);
								jsonObject.put("type", type);
								// Residual entries are reported by app name and all others by
								// package name, e.g. {"type":2,"pkg":<app name>}.
								if (type == 2) {
									jsonObject.put("pkg", junkItem.appName);
								} else {
									jsonObject.put("pkg", junkItem.pkgName);
								}
								cancelJson.put(jsonObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} else if (item instanceof TrashCategory) {
					collectCancelledItems((TrashCategory) item, cancelJson);
				}
			}
		}
	}

	/**
	 * 点击清理按钮：扫描完成时开始清理，清理完成时显示下一步
	 */
	private void startClean() {
		// Clean button in the scan-finished state: clean whatever is selected.
		if (scanState == TrashCleanState.STATE_SCAN_FINISHED) { // 扫描流程结束
			if (expandableList.getVisibility() == View.VISIBLE) { // 收起list
				collapseTopLayout();
			}

			List<TrashItem> checkedItems = this.resultAdapter.getSelectedItems();
			totalTrashSize = scanResult.getTotalSize();
			cleanedTotalSize = 0;

			for (TrashItem trashItem : checkedItems) {
				cleanedTotalSize += trashItem.size;
			}

			logEvent("main", "clean");
			JSONObject cleanJson = new JSONObject();
			try {
				// Size is reported in KB; e.g. selected items of 2 MB, 3 MB and 5 MB sum to
				// 10,485,760 bytes, sent as 10,240.
				cleanJson.put("size", cleanedTotalSize / 1024);
				StatsManager.getInstance(DCApp.getInstance()).reportJson("clean_size", cleanJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// cleanFiles is given the selected items and a completion listener before the result
			// container is queried below.
			cleanTask.cleanFiles(new CleanCompletionListener(this), checkedItems);

			TrashStore rootContainer = cleanTask.getResult();
			// Sharing is enabled only when the result container reports nothing uncommitted; the
			// same condition decides whether the full-clean time is stored or reset to 0, which
			// onResume reads to choose between a fake and a real rescan.
			shareEnabled = !rootContainer.hasUncommitted();

			if (shareEnabled) { // 深度清理完毕，记录清理时间
				CleanerPrefs.setTrashCleanAllDefault(context, System.currentTimeMillis());
			} else {
				CleanerPrefs.setTrashCleanAllDefault(context, 0);
			}

			// 遍历出未选中的item
			JSONArray cancelJson = new JSONArray();
			List<TrashCategory> cateList = this.resultAdapter.getGroups();
			for (TrashCategory trashCate : cateList) {
				// System cache and APK groups are left out of the cancellation report.
				if (trashCate instanceof SystemCacheCategory || trashCate instanceof TrashApkGroup) {
					continue;
				}
				collectCancelledItems(trashCate, cancelJson);
			}

			// JSONArray.isNull(0) is true for an empty array, so the report is sent only when at
			// least one unchecked package was found.
			if (!cancelJson.isNull(0)) {
				try {
					JSONObject itemJson = new JSONObject();
					StatsManager statsMgr = StatsManager.getInstance(DCApp.getInstance());
					itemJson.put("clean_cancel", cancelJson);
					statsMgr.reportJson("clean_cancel", itemJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Marks the result committed and rebuilds the filter chain and adapter from it, which
			// also rebuilds groupIndexMap for the next showScanFinished.
			rootContainer.markAllCommitted();
			scanResult = ScanFilterChain.create(rootContainer);
			if (scanResult != null) {
				resultAdapter = createAdapter(scanResult.getFilters());
				expandableList.setAdapter(resultAdapter);
			}
			beginClean();

		} else if (scanState == TrashCleanState.STATE_CLEAN_FINISHED) { // 清理流程结束
			// Clean button after cleaning has finished.
			logEvent("result", "result_finish");
			// After a partial clean the screen returns to the result list: the circle shrinks, the
			// colors snap back to their zero-size values and showScanFinished sets
			// STATE_SCAN_FINISHED again, so the next press cleans what remains.
			if (!shareEnabled) {
				shareLayout.setVisibility(View.GONE);
				recommendView.setVisibility(View.GONE);
				trashCircleView.startShrink();
				backgroundTweener.snapTo(ColorTweener.colorFor(context, 0L, 1));
				shaderTweener.snapTo(ColorTweener.colorFor(context, 0L, 2));
				progressTweener.snapTo(ColorTweener.colorFor(context, 0L, 3));
				showScanFinished();
				return;
			}
			// After a full clean the booster recommendation follows.
			showBoosterRecommend();
		}
	}

	/**
	 * Shows the nothing-to-clean circle and the completion layer, then fades the clean button out
	 * over 500 ms; BoosterFadeOutListener receives that animation's callbacks.
	 */
	private void showBoosterRecommend() {
		logEvent("booster", "recommend_show");
		trashCircleView.showNothingToClean();
		shareLayout.setVisibility(View.GONE);
		recommendView.setVisibility(View.GONE);
		// 清理完成后的图标提示动画层
		cleanPerfectLayout.setVisibility(View.VISIBLE);
		Animation boosterAnim = AnimationUtils.loadAnimation(context,
				R.anim.fade_out);
		boosterAnim.setDuration(500);
		boosterAnim.setAnimationListener(new BoosterFadeOutListener(this));
		cleanButton.startAnimation(boosterAnim);
	}

	@Override
	public void onScanStart() {
	}

	/**
	 * A stopped scan shows what was found so far, as a finished one does.
	 */
	@Override
	public void onScanStop() {
		onScanFinish();
	}

	/**
	 * Resets the UI for a new scan: STATE_SCANNING, progress length 0, zero-size colors and a
	 * disabled button reading scanning.
	 */
	private void beginScan() {
		scanState = TrashCleanState.STATE_SCANNING;
		trashCleanLayout.setIsScanFinished(false);
		backgroundTweener.snapTo(ColorTweener.colorFor(context, 0L, 1));
		shaderTweener.snapTo(ColorTweener.colorFor(context, 0L, 2));
		progressTweener.snapTo(ColorTweener.colorFor(context, 0L, 3));
		trashCircleView.setProgressLength(0);
		trashCircleView.startScan();
		cleanButton.setEnabled(false);
		cleanButton.setText(R.string.trash_scanning);
		cleanButton.setVisibility(View.VISIBLE);
		scanningContentView.setVisibility(View.VISIBLE);
		scanningHeadView.setVisibility(View.VISIBLE);
	}

	/**
	 * Enters STATE_SCAN_FINISHED, enables the clean button and list clicks, and shows the total
	 * found, which is 0 when no filter chain exists.
	 */
	private void showScanFinished() {
		scanState = TrashCleanState.STATE_SCAN_FINISHED;
		trashCleanLayout.setIsScanFinished(true);
		trashCircleView.setProgressLength(360);
		long size = 0;
		if (scanResult != null) {
			size = scanResult.getTotalSize();
		}
		updateSections(size);

		trashCleanLayout.setTipsSize(size);
		trashCircleView.setTrashSize(size);
		trashCircleView.invalidate();
		cleanButton.setText(R.string.trash_clean);
		cleanButton.setEnabled(true);
		scanningContentView.setVisibility(View.GONE);
		scanningHeadView.setVisibility(View.GONE);
		recommendView.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		cleanPerfectLayout.setVisibility(View.GONE);
		expandableList.setClickable(true);
		if (stopDialog != null) {
			stopDialog.dismiss();
		}
		// expand group
		for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String, Integer>>) groupIndexMap.entrySet()) {
			String key = entry.getKey();
			int index = (Integer) entry.getValue();
			if (key.equals(MemoryTrashCategory.class.getSimpleName())
					|| key.equals(SystemCacheCategory.class.getSimpleName())) {
				expandableList.collapseGroup(index);
			} else {
				expandableList.expandGroup(index);
			}
		}
		// Group 0 is then forced open, so the first group is visible even when it is one of the
		// two collapsed kinds.
		if (!groupIndexMap.isEmpty()) {
			if (!expandableList.isGroupExpanded(0)) {
				expandableList.expandGroup(0);
			}
		}
		expandableList.setVisibility(View.VISIBLE);
		playResultAnimation();
	}

	/**
	 * Enters STATE_CLEANING; the circle animates the selected size and receives cleanListener for
	 * the end of that animation.
	 */
	private void beginClean() {
		scanState = TrashCleanState.STATE_CLEANING;
		trashCleanLayout.setIsCleaning(true);
		cleanButton.setEnabled(false);
		cleanButton.setText(R.string.trash_cleanning);
		trashCircleView.setTrashSize(cleanedTotalSize);
		trashCircleView.setCleanSpeed(2);
		trashCircleView.startClean(cleanListener);
	}

	/**
	 * Enters STATE_CLEAN_FINISHED, closes a stop dialog left open by a back press, and passes the
	 * cleaned size to showResultByThreshold.
	 */
	private void showCleanFinished() {
		scanState = TrashCleanState.STATE_CLEAN_FINISHED;
		trashCleanLayout.setIsCleaning(false);
		trashCircleView.setProgressLength(360);
		trashCircleView.postInvalidate();
		cleanButton.setEnabled(true);
		cleanButton.setText(R.string.trash_scan_finish);
		scanningContentView.setVisibility(View.GONE);
		scanningHeadView.setVisibility(View.GONE);
		if (stopDialog != null) {
			stopDialog.dismiss();
		}
		showResultByThreshold(this, cleanedTotalSize);
	}

	@Override
	public void onProgress(String name, int progress, long size) {
		if (scanState == TrashCleanState.STATE_SCANNING) {
			runOnUiThread(new ScanProgressRunnable(this, name, progress, size));
		}
	}

	@Override
	public void onTypeFinish(TrashType type, long size) {
	}

	/**
	 * Retargets the three tweeners to the colors colorFor gives for the total, the counterpart of
	 * the snapTo calls that reset them to size 0.
	 */
	private void updateSections(long total) {
		backgroundTweener.setTarget(ColorTweener.colorFor(context, total, 1));
		shaderTweener.setTarget(ColorTweener.colorFor(context, total, 2));
		progressTweener.setTarget(ColorTweener.colorFor(context, total, 3));
	}

	/**
	 * Ignores fractions outside 0..1 and a null view; otherwise blends each ARGB channel, e.g.
	 * fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
	 */
	private void tintBackground(View view, float fraction, int start, int end) {
		if (fraction > 1 || fraction < 0 || view == null) {
			return;
		}
		view.setBackgroundColor(((Integer) colorEvaluator.evaluate(fraction, start, end)).intValue());
	}

	@Override
	public void onScanFinish() {
		logEvent("main", "scan_done");
		TrashStore rootContainer = cleanTask.getResult();
		// The notification is given the container's raw total, before filtering.
		CleanNotificationManager.getInstance(getApplicationContext())
				.showIfBackground(getApplicationContext(),
						2, rootContainer.getTotalSize());
		scanResult = ScanFilterChain.create(rootContainer);
		if (scanResult != null) {
			StatsManager statsMgr = StatsManager.getInstance(DCApp.getInstance());
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("scan_time",
						(System.currentTimeMillis() - scanStartTime) / 1000);
				jsonObj.put("scan_size",
						scanResult.getTotalSize() / 1024);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			statsMgr.reportJson("scan_result", jsonObj);

			// Cleared once reported; onBackPressed computes its elapsed time from this same field.
			scanStartTime = 0;
			runOnUiThread(new ScanFinishRunnable(this));
		}
	}

	/**
	 * Animates the header over 500 ms from the current top margin and circle height;
	 * ExpandTopMarginCallback receives the per-step updates and ScanTransitionListener the
	 * animation events.
	 */
	void playResultAnimation() {
		int topMargin = topLayoutParams.topMargin;

		int circleHeight = trashCircleView.getHeight();

		Logger.logInfo("trash_ui", "init topMargin : " + topLayoutParams.topMargin);

		AnimationHelper.animateView(context, trashHeaderLayout, 500L, null,
				0, 1f, 0.5f, new ExpandTopMarginCallback(this,
						circleHeight, topMargin), new ScanTransitionListener(this));
	}

	/**
	 * Shrinks the header over 500 ms starting from ratio 0.5, or 0 when the layout is already
	 * collapsed, after saving the list's top margin while it is visible.
	 */
	private void collapseTopLayout() {

		trashCleanLayout.updateListLayout(null, true);

		float heightRatio = 0.0f;

		if (!trashCleanLayout.isCollapsed()) {
			heightRatio = 0.5f;
		}

		int circleHeight = trashCircleView.getHeight();

		if (expandableList.getVisibility() == View.VISIBLE) {
			savedTopMargin = topLayoutParams.topMargin;
		}

		AnimationHelper.animateView(context, trashHeaderLayout, 500L, null,
				0, heightRatio, 1f, new TrashListMarginUpdater(this, heightRatio,
						circleHeight), new ShrinkTransitionListener(this));
	}

	/**
	 * Rebuilds groupIndexMap from the group order before creating the adapter, so the indices
	 * showScanFinished uses match the new list.
	 */
	public TrashCategoryAdapter createAdapter(List<TrashCategory> filterGroups) {
		groupIndexMap.clear();
		int size = filterGroups.size();
		for (int i = 0; i < size; i++) {
			groupIndexMap.put(filterGroups.get(i).getClass()
					.getSimpleName(), i);
		}

		return new TrashCategoryAdapter(context, filterGroups, this, this, expandableList);
	}

	@Override
	public void onDataChanged() {
		// A selection change updates the totals and the clean button.
		onTrashChanged();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		boolean scanningOrCleaning = (scanState == TrashCleanState.STATE_SCANNING ||
				scanState == TrashCleanState.STATE_CLEANING);
		if (scanningOrCleaning) { // ignore click event when scanning or cleaning
			return false;
		} else {
			TrashCategoryAdapter expandableAdapter = (TrashCategoryAdapter) parent.getExpandableListAdapter();
			TrashCategory category = (TrashCategory) expandableAdapter.getGroups().get(groupPosition);
			List<TrashTreeItem> subItems = category.getChildren();
			TrashTreeItem item = subItems.get(childPosition);
			showItemDialog(item); // 显示item填充的dialog
			return false;
		}
	}

	/**
	 * Builds a detail dialog with message, path, size and modified date for three item kinds; for
	 * any other item the dialog is created but never shown.
	 */
	private void showItemDialog(TrashTreeItem item) {
		final CommonDialog dialog = new CommonDialog(context);
		final View dialogView = LayoutInflater.from(this).inflate(
				R.layout.common_dialog_message, null);
		dialog.setContentView(dialogView);
		final TextView message = (TextView) dialogView.findViewById(R.id.message);
		final TextView messagePath = (TextView) dialogView.findViewById(R.id.message_path);
		final TextView messageSize = (TextView) dialogView.findViewById(R.id.message_size);
		final TextView messageTime = (TextView) dialogView.findViewById(R.id.message_time);

		if (item instanceof TrashApkItem) { // 安装包APP
			final TrashApkItem apkItem = (TrashApkItem) item;

			dialog.setTitle(R.string.useless_apk_trash_item);

			message.setText(Html.fromHtml(getString(
					R.string.trash_clean_apk_dialog_message,
					apkItem.getTitle())));

			messagePath.setText(Html.fromHtml(getString(R.string.trash_clean_path,
					apkItem.apkFile.path)));

			String sizeStr = getString(
					R.string.trash_clean_size,
					TextSizeUtils.formatSize(apkItem.junkFile.size));
			messageSize.setText(Html.fromHtml(sizeStr));

			String fileLocalPath = apkItem.apkFile.path;
			// File.lastModified returns 0 for a missing file, so the date then shows the epoch
			// day.
			File file = new File(fileLocalPath);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String time = formatter.format(new Date(file.lastModified()));

			messageTime.setText(Html.fromHtml(getString(
					R.string.trash_clean_date, time)));
			dialog.show();

		} else if (item instanceof ResidualPackageItem) { // app残留
			final ResidualPackageItem residualItem = (ResidualPackageItem) item;

			dialog.setTitle(R.string.residual_uninstall_trash_item);

			message.setText(Html.fromHtml(context.getString(
					R.string.trash_clean_app_residual_dialog_message,
					residualItem.getTitle())));

			String residualSize = getString(
					R.string.trash_clean_size,
					TextSizeUtils.formatSize(residualItem.getSizeBytes()));
			messageSize.setText(Html.fromHtml(residualSize));

			messagePath.setText(Html.fromHtml(getString(R.string.trash_clean_path,
					residualItem.junkFile.path)));

			String fileLocalPath = residualItem.junkFile.path;
			File file = new File(fileLocalPath);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String time = formatter.format(new Date(file.lastModified()));

			messageTime.setText(Html.fromHtml(getString(
					R.string.trash_clean_date, time)));
			dialog.show();

		} else if (item instanceof TrashFileItem) {
			TrashItem junkItem = ((TrashFileItem) item).junkFile;
			// Only app trash files whose item is an AppTrashItem get a dialog.
			if (junkItem.type == TrashType.APP_TRASH_FILE) {
				if (junkItem instanceof AppTrashItem) {
					final AppTrashItem app = (AppTrashItem) junkItem;

					dialog.setTitle(R.string.cache_trash_item);

					message.setText(Html.fromHtml(getString(
							R.string.trash_clean_app_cache_dialog_content,
							app.description, app.appName)));

					String sizeStr = getString(
							R.string.trash_clean_size,
							TextSizeUtils.formatSize(app.size));
					messageSize.setText(Html.fromHtml(sizeStr));

					messagePath.setText(Html.fromHtml(getString(R.string.trash_clean_path,
							app.path)));

					String fileLocalPath = app.path;
					File file = new File(fileLocalPath);
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String time = formatter.format(new Date(file.lastModified()));

					messageTime.setText(Html.fromHtml(getString(
							R.string.trash_clean_date, time)));
					dialog.show();
				}
			}
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Toggles the group here and returns true, so the list does not toggle it a second time.
		if (expandableList.isGroupExpanded(groupPosition)) {
			expandableList.collapseGroup(groupPosition);
		} else {
			expandableList.expandGroup(groupPosition);
		}
		return true;
	}

	/**
	 * Refreshes the size display and clean button after a selection change and is skipped while
	 * scanning; the button is enabled only when the filter chain reports a count above 0, and its
	 * text leaves the value empty otherwise.
	 */
	public void onTrashChanged() {

		if (this.scanState == TrashCleanState.STATE_SCANNING) { // 扫描中不处理垃圾联动情况

			return;
		}
		long size = 0;

		if (scanResult != null) {
			size = scanResult.getTotalSize();
		}

		long selectedCount = 0;
		if (scanResult != null) {
			selectedCount = scanResult.getTotalCount();
		}
		boolean canClean = (selectedCount > 0);

		String trashSize = TextSizeUtils.formatSize(selectedCount);

		trashCleanLayout.setTipsSize(size);
		trashCircleView.setTrashSize(size);
		trashCircleView.invalidate();
		cleanButton.setText(getString(R.string.trash_clean_oneshot, canClean ? trashSize : ""));
		cleanButton.setEnabled(canClean);
	}

	@Override
	public void onBackPressed() {
		// Outside scanning and cleaning, back uses the double-press exit; during either, a stop
		// dialog is shown whose OK button goes to CancelClickListener.
		boolean cleaning = (scanState == TrashCleanState.STATE_SCANNING
				|| scanState == TrashCleanState.STATE_CLEANING);
		if (!cleaning) {
			handleBackExit();
			return;
		}

		// The dialog is built only once; its title and text follow the state at each back press.
		if (stopDialog == null) {
			stopDialog = new CommonDialog(context);
			stopDialog.setImageResource(R.drawable.common_residua);
			stopDialog.setOkButton(0, new CancelClickListener(this));
			stopDialog.setCancelButton(0, null);
		}
		String title = "";
		String content = "";
		if (scanState == TrashCleanState.STATE_CLEANING) {
			title = getString(R.string.trash_clean_stopped_dialog_title);
			content = getString(R.string.trash_clean_stopped_dialog_content);
		} else if (scanState == TrashCleanState.STATE_SCANNING) {
			title = getString(R.string.trash_scan_stopped_dialog_title);
			content = getString(R.string.trash_scan_stopped_dialog_content);
		}

		stopDialog.setTitleText(title);
		stopDialog.setMessage(content);

		// Leaving during a scan reports the seconds elapsed since scanStartTime.
		if (scanState == TrashCleanState.STATE_SCANNING) {
			try {
				JSONObject toJsonObj = new JSONObject();
				toJsonObj.put("time", (System.currentTimeMillis() - scanStartTime) / 1000);
				StatsManager.getInstance(DCApp.getInstance()).reportJson("scanning_exit_time", toJsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			logEvent("main", "cancel_scan_dialog");
		}

		stopDialog.show();
	}

	/**
	 * Presses 1,500 ms apart finish the activity; presses 2,500 ms apart only show the toast again
	 * and restart the window.
	 */
	private void handleBackExit() {
		long now = System.currentTimeMillis();
		if (now - lastBackPressTime < 2000) {
			finish();
		} else {
			lastBackPressTime = now;
			ToastUtils.makeToast(this, R.string.toast_press_backbtn_tip, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds this clean to the lifetime total and, unless the rate prompt was clicked, to a second
	 * counter; the recommend view is shown when a threshold is crossed, else the share card with
	 * the lifetime total.
	 */
	private void showResultByThreshold(Context context, long currentSum) {
		logEvent("result", "result_show");

		long sum = CleanerPrefs.getTrashCleanTotal(context);
		sum += currentSum;
		CleanerPrefs.setTrashCleanTotal(context, sum);

		if (!CleanerPrefs.isTrashCleanRateClick(context)) {

			long sum5g = CleanerPrefs.getTrashCleanTotal5g(context);
			sum5g += currentSum;
			CleanerPrefs.setTrashCleanTotal5g(context, sum5g);

			// 300 * 1024 * 1024L = 314,572,800 bytes, shown once and tested before the 1 GB case,
			// so one clean that crosses both shows only this prompt and the 1 GB one waits for a
			// later clean.
			if (!CleanerPrefs.isTrashCleanRateShow300m(context)
					&& sum >= 300 * 1024 * 1024L) {
				showRecommendView(currentSum, RECOMMEND_TYPE_SINGLE);
				CleanerPrefs.setTrashCleanRateShow300m(context, true);
				return;
			} else if (sum >= 1024 * 1024 * 1024L
					&& !CleanerPrefs.isTrashCleanRateShow1g(context)) {
				// The 1 GB case uses 1,073,741,824 bytes and is also shown only once.
				showRecommendView(currentSum, RECOMMEND_TYPE_SINGLE);
				CleanerPrefs.setTrashCleanRateShow1g(context, true);
				return;
			} else if (sum5g >= 5 * 1024 * 1024 * 1024L) {
				// The second counter resets to 0 each time it reaches 5 * 1024 * 1024 * 1024L =
				// 5,368,709,120 bytes, so this prompt repeats every 5 GB cleaned; the int products
				// 5,120 and 5,242,880 come before the long factor and do not overflow.
				CleanerPrefs.setTrashCleanTotal5g(context, 0);
				showRecommendView(currentSum, RECOMMEND_TYPE_SINGLE);
				return;
			}
		}

		showShareCard(sum);

	}

	private void showRecommendView(long currentSum, int type) {
		// Fills the recommend view with the depth-rate summary and animates it in;
		// RecommendAnimationListener receives that animation's callbacks.
		if (recommendView != null) {
			recommendView
					.setRecommendInfo(
							type,
							"",
							getString(R.string.trash_clean_depth_rate_summary), 0);

			recommendView.setVisibility(View.VISIBLE);
			recommendView.startAnimation(recommendAnimation);
			recommendAnimation
					.setAnimationListener(new RecommendAnimationListener(this));
		}
	}

	private void showShareCard(long trashCleanTotal) {
		// Shows the share card with the formatted lifetime total; the share button is hidden when
		// no share targets exist.
		if (shareLayout != null) {
			logEvent("result", "result_share");

			shareLayout.setVisibility(View.VISIBLE);
			TextView title = (TextView) shareLayout
					.findViewById(R.id.trash_clean_title);
			TextView sharetext = (TextView) shareLayout
					.findViewById(R.id.share_name);
			Button shareButton = (Button) shareLayout
					.findViewById(R.id.share_imageview);
			String size = TextSizeUtils.formatSize(trashCleanTotal);

			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(),
					R.anim.trash_clean_share_re_anim);

			Animation buttonAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(),
					R.anim.trash_clean_facebook_in_anim);

			shareLayout.startAnimation(animation);
			shareButton.startAnimation(buttonAnimation);
			sharetext.setText(Html.fromHtml(getResources().getString(
					R.string.trash_clean_share, size)));
			shareButton
					.setOnClickListener(new ShareResultClickListener(this, size));

			List<String> shareTargets = ShareHelper.getShareTargets(getApplicationContext());
			if (null == shareTargets || shareTargets.isEmpty()) {
				shareButton.setVisibility(View.GONE);

			} else {
				shareButton.setVisibility(View.VISIBLE);
				// One specific installed package takes priority over the target count; with
				// exactly one target, three other packages are checked in turn and if none is
				// installed the button keeps its layout background, while more than one target
				// uses the generic button.
				if (PackageUtils.isPackageInstalled(getApplicationContext(), "com.facebook.katana")) {// 分享首选项
					shareButton
							.setBackgroundResource(R.drawable.share_facebook_btn);
				} else if (shareTargets.size() == 1) {// 如果只有一个项，也对app类型进行适配
					if (PackageUtils.isPackageInstalled(getApplicationContext(), "com.google.android.apps.plus")) {
						shareButton
								.setBackgroundResource(R.drawable.share_google_btn);
					} else if (PackageUtils.isPackageInstalled(getApplicationContext(), "com.twitter.android")) {
						shareButton
								.setBackgroundResource(R.drawable.share_twitter_btn);
					} else if (PackageUtils.isPackageInstalled(getApplicationContext(), "com.tencent.mm")) {
						shareButton
								.setBackgroundResource(R.drawable.share_wechat_btn);
					}
				} else if (shareTargets.size() > 1) {
					shareButton.setBackgroundResource(R.drawable.share_btn);
				}
			}
		}
	}

	/**
	 * One callback instance is shared by the fake rescan and the clean animation.
	 */
	CircleViewCallbacks cleanListener = new TrashCleanAnimationCallback(this);

	/**
	 * Every event is reported with the value 1.
	 */
	private void logEvent(String category, String action) {
		StatsManager.getInstance(DCApp.getInstance()).reportValue(category,
				action, Integer.valueOf(1));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A source already set from a notification is kept; only a value of FROM_OTHER or lower is
		// replaced.
		if (intent != null && fromSource <= FROM_OTHER) {
			fromSource = intent.getIntExtra(EXTRA_FROM, FROM_OTHER);
		}
		if (wholeLayout != null) {
			wholeLayout
					.setBackgroundDrawable(wholeLayout.getBackground());
		}

		// Logs the entry and cancels the notification the same way onCreate does.
		logEntryEvent();
		if (fromSource == FROM_NOTIFICATION_CLEAN_UP || fromSource == FROM_NOTIFICATION_BACKGROUND) {
			CleanNotificationManager.getInstance(DCApp.getInstance()).cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// The menu key toggles the overflow menu anchored to the settings view and is
				// consumed; other keys go to the superclass.
				if (menuShowing && overflowMenu != null) {
					overflowMenu.dismiss();
				} else {
					showOverflowMenu(settingsView);
				}
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}



	/**
	 * These static accessors and trigger methods expose private fields and methods to code holding
	 * a MainActivity reference.
	 */
	public static Button getCleanButton(MainActivity a) {
		return a.cleanButton;
	}

	public static TrashScanner getCleanTask(MainActivity a) {
		return a.cleanTask;
	}

	public static ArgbEvaluator getColorEvaluator(MainActivity a) {
		return a.colorEvaluator;
	}

	public static Context getContext(MainActivity a) {
		return a.context;
	}

	public static QuickActionPopup getOverflowMenu(MainActivity a) {
		return a.overflowMenu;
	}

	public static TrashCleanState getScanState(MainActivity a) {
		return a.scanState;
	}

	public static TextView getScanningContentView(MainActivity a) {
		return a.scanningContentView;
	}

	public static TextView getScanningHeadView(MainActivity a) {
		return a.scanningHeadView;
	}

	public static View getSettingsView(MainActivity a) {
		return a.settingsView;
	}

	public static CommonDialog getStopDialog(MainActivity a) {
		return a.stopDialog;
	}

	public static RelativeLayout.LayoutParams getTopLayoutParams(MainActivity a) {
		return a.topLayoutParams;
	}

	public static long getTotalTrashSize(MainActivity a) {
		return a.totalTrashSize;
	}

	public static TrashGreatCircleView getTrashCircleView(MainActivity a) {
		return a.trashCircleView;
	}

	public static TrashCleanLayout getTrashCleanLayout(MainActivity a) {
		return a.trashCleanLayout;
	}

	public static Handler getUiHandler(MainActivity a) {
		return a.uiHandler;
	}

	public static View getWholeLayout(MainActivity a) {
		return a.wholeLayout;
	}

	public static long getCleanedTotalSize(MainActivity a) {
		return a.cleanedTotalSize;
	}

	public static int getSavedTopMargin(MainActivity a) {
		return a.savedTopMargin;
	}

	/**
	 * Changes which branch startClean takes in STATE_CLEAN_FINISHED: true leads to the booster
	 * recommendation, false back to the result list.
	 */
	public static void setShareEnabled(MainActivity a, boolean enabled) {
		a.shareEnabled = enabled;
	}

	public static void triggerLogEvent(MainActivity a, String category, String action) {
		a.logEvent(category, action);
	}

	public static void triggerShowBoosterRecommend(MainActivity a) {
		a.showBoosterRecommend();
	}

	public static void triggerShowCleanFinished(MainActivity a) {
		a.showCleanFinished();
	}

	public static void triggerShowMenu(MainActivity a, View anchor) {
		a.showOverflowMenu(anchor);
	}

	public static void triggerShowResult(MainActivity a, Context context, long size) {
		a.showResultByThreshold(context, size);
	}

	public static void triggerTint(MainActivity a, View view, float fraction, int start, int end) {
		a.tintBackground(view, fraction, start, end);
	}

	public static ScanFilterChain getScanResult(MainActivity a) {
		return a.scanResult;
	}

	public static void triggerShowScanFinished(MainActivity a) {
		a.showScanFinished();
	}

	public static void triggerUpdateSections(MainActivity a, long size) {
		a.updateSections(size);
	}

	/**
	 * Clears the showing flag and records the dismissal time that showOverflowMenu compares
	 * against its 350 ms gap.
	 */
	public static void setMenuClosed(MainActivity a, long time) {
		a.menuShowing = false;
		a.lastMenuOpenTime = time;
	}

	/**
	 * Swaps the clean button for the booster strip and starts its three entry animations.
	 */
	public static void triggerShowBoosterFrame(MainActivity a) {
		a.cleanButton.setVisibility(View.GONE);
		a.boosterFrame.setVisibility(View.VISIBLE);
		a.boosterLeftIcon.startAnimation(AnimationUtils.loadAnimation(a, R.anim.recommend_left_in));
		a.boosterRightIcon.startAnimation(AnimationUtils.loadAnimation(a, R.anim.recommend_right_in));
		a.boosterLayout.startAnimation(AnimationUtils.loadAnimation(a, R.anim.recommend_up_in));
	}
}
