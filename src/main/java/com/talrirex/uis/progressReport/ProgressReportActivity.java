/*
 * Hosts the progress report preview fragment in R.id.content_container under an action bar with
 * the base student spinner. It registers itself as the student-change listener, so picking another
 * student re-requests the report through the fragment. The fragment is created only on a fresh
 * start. After recreation, the restored instance is found by its container id instead.
 */
package com.talrirex.uis.progressReport;

import android.os.Bundle;
import android.util.Log;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;

/**
 * A simple subclass of BaseActivity that hosts the progress report preview
 * and reloads it when the selected student changes.
 */
public class ProgressReportActivity extends BaseActivity implements BaseActivity.OnStudentChangeListener {

    private static final String TAG = "ProgressReportActivity";

    private ProgressReportPreviewFragment mProgressReportPreviewFragment;

    public ProgressReportActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_report);
        enableBaseSpinner(true);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        loadBaseSpinner();
        setOnStudentChangeListener(this);
        setTitle("Progress Report");
        // On recreation the fragment manager restores the earlier fragment itself, so only the
        // field needs to be fetched again.
        if (savedInstanceState == null) {
            loadFragment();
        } else {
            mProgressReportPreviewFragment = (ProgressReportPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        }
    }

    private void loadFragment() {
        Log.d(TAG, "loadFragment() called");
        // The assignment inside replace keeps the field pointing at the instance that onChange
        // will call.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_container, mProgressReportPreviewFragment = ProgressReportPreviewFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onChange() {
        // Null until onCreate has added the fragment or found the restored one.
        if (mProgressReportPreviewFragment != null) {
            mProgressReportPreviewFragment.getProgressReport();
        }
    }
}
