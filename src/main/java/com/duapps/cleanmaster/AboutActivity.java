/*
 * Shows the about screen: the app version, links to the privacy policy and user-experience pages,
 * and a checkbox whose starting state comes from CleanerPrefs. Tapping either link opens
 * HelperActivity and passes an asset file name, taken from a string resource, under the
 * "user_experience" extra that HelperActivity reads.
 */
package com.duapps.cleanmaster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import gallalix.ExperienceCheckListener;
import gallalix.SingleInstanceActivity;
import gallalix.CleanerPrefs;
import gallalix.TitleBarHelper;

public class AboutActivity extends SingleInstanceActivity implements View.OnClickListener {

    private TextView versionText;
    private TextView privacyText;
    private TextView experienceText;
    private CheckBox experienceCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.about);

        TitleBarHelper.setupTitleBar(this, R.id.titlebar, R.string.opda_global_about,
                                     this).hideButtons();

        privacyText = (TextView) findViewById(R.id.tv_privacy);
        versionText = (TextView) findViewById(R.id.about_us_version);
        experienceText = (TextView) findViewById(R.id.experience_text);
        experienceCheck = (CheckBox) findViewById(R.id.experience_check);

        // The checkbox is checked before its listener is attached, so restoring the saved state
        // does not fire ExperienceCheckListener.
        experienceCheck.setChecked(CleanerPrefs.isUserCheck(getApplicationContext()));
        experienceCheck.setOnCheckedChangeListener(new ExperienceCheckListener(this));
        experienceText.setText(Html.fromHtml(getString(R.string.user_experience)));

        privacyText.setText(Html.fromHtml(getString(R.string.about_us_privacy_policy)));

        // The layout's label text is kept as a prefix, and versionName is appended straight after
        // it with no separator added here.
        final CharSequence versionString = versionText.getText();
        try {
            String versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(versionString + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setVisibility(View.GONE);
        }

        privacyText.setOnClickListener(this);
        experienceText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields, so clicks from any other view
        // are ignored.
        if (view == privacyText) {
            Intent intent = new Intent();
            // The two branches differ only in which string resource supplies the asset path that
            // HelperActivity loads.
            intent.putExtra("user_experience", getString(R.string.user_experience_program_html_en));
            intent.setClass(this, HelperActivity.class);
            startActivity(intent);
        } else if (view == experienceText) {
            Intent intent = new Intent();
            intent.putExtra("user_experience", getString(R.string.user_experience_program));
            intent.setClass(this, HelperActivity.class);
            startActivity(intent);
        }
    }
}
