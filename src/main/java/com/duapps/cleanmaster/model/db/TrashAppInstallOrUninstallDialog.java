/*
 * Shows one check box for each leftover path sent in the starting intent, inside a dialog that
 * this activity opens without a view of its own. OK queues every checked path for deletion. The
 * path list read in onCreate and the boxes built from it line up by index, so onClick maps box i
 * back to path i. Closing the dialog by either button finishes the activity.
 */
package com.duapps.cleanmaster.model.db;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duapps.cleanmaster.R;

import java.util.ArrayList;
import java.util.List;

import gallalix.CommonDialog;
import gallalix.IoUtil;
import gallalix.MediaStoreFile;
import gallalix.ToastUtils;

/**
 * Offers the files a removed app left behind: each path with a box, checked when the rules
 * suggest deleting it. OK deletes the checked paths; cancel keeps everything.
 */
public class TrashAppInstallOrUninstallDialog extends Activity implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    /**
     * Parallel to paths: box i stands for paths.get(i), so both lists must keep the same order and
     * length.
     */
    private final List<CheckBox> boxes = new ArrayList<CheckBox>();
    private ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra("extra_file_paths");
        // Suggestion flags line up with the paths by index, and only a value of 1 checks a box.
        ArrayList<Integer> suggest = getIntent().getIntegerArrayListExtra("extra_suggest_clean");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < paths.size(); i++) {
            CheckBox box = new CheckBox(this);
            box.setText(paths.get(i));
            // A missing or shorter suggestion list leaves the remaining boxes unchecked; e.g.
            // three paths with suggestions [1, 0] give checked, unchecked, unchecked.
            box.setChecked(suggest != null && i < suggest.size() && suggest.get(i) == 1);
            boxes.add(box);
            list.addView(box);
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(getString(R.string.trash_uninstall_files, getIntent().getStringExtra("extra_app_name")));
        dialog.setContentView(list);
        dialog.setOkButton(R.string.trash_clean, this, 1);
        dialog.setCancelButton(R.string.common_cancel, null);
        // Finishing on dismiss ends the activity after OK and after cancel alike, since the dialog
        // is all it shows.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                // Each checked path is handed to IoUtil's queue as a MediaStoreFile rather than
                // deleted in place, and the toast follows at once.
                IoUtil.enqueue(new MediaStoreFile(paths.get(i)));
            }
        }
        ToastUtils.makeToast(this, R.string.trash_clean_residual_files_finished, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
