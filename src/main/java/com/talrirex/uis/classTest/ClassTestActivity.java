/*
 * Hosts the class test screen: a tab layout whose first tab shows the subject list fragment and
 * whose second shows the analysis fragment, both placed in container_view. Selecting or
 * reselecting a tab builds a fresh fragment and replaces the container, so each switch fetches
 * again. Tapping a subject comes back through onItemSelected, which pushes a list of that
 * subject's tests onto the back stack, or shows an alert if there are none. A change of student in
 * the base spinner refreshes whichever fragment is in the container.
 */
package com.talrirex.uis.classTest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.classTest.models.ClassTestModel;

import java.util.ArrayList;

public class ClassTestActivity extends BaseActivity implements BaseActivity.OnStudentChangeListener, TabLayout.OnTabSelectedListener, ClassTestListItemListener {

    private static final String TAG = "ClassTestActivity";
    /**
     * Each field holds the fragment made by the last load of its tab. Loading one tab sets the
     * other tab's field to null.
     */
    private ClassTestListFragment mClassTestListFragment;
    private ClassTestAnalysisFragment mClassTestAnalysisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_test);
        enableBaseSpinner(true);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        loadBaseSpinner();

        setTitle("Class Test");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(this);

        setOnStudentChangeListener(this);
        // Loads the first tab directly. Adding the listener does not report the tab that is
        // already selected.
        switchTab(0);
    }

    @Override
    public void onChange() {
        // Only the fragment now in the container is refreshed, whether it is a tab or a subject's
        // test list opened over one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_view);
        if(fragment instanceof ClassTestListFragment){
            ((ClassTestListFragment) fragment).onStudentChange();
        }
        if(fragment instanceof ClassTestAnalysisFragment){
            ((ClassTestAnalysisFragment) fragment).getClassTestAnalysis();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back, so it first pops a subject's test list pushed by addFragment.
        onBackPressed();
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switchTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting rebuilds the tab's fragment, which fetches its data again.
        switchTab(tab.getPosition());
    }

    public void switchTab(int position) {
        Log.d(TAG, "switchTab() called with: position = [" + position + "]");

        switch (position) {
            case 0:
                loadClassTestResultFragment();
                break;
            case 1:
                loadClassTestAnalysisFragment();
                break;
            // Positions other than 0 and 1 leave the container as it is.
            default:
                break;
        }
    }

    private void loadClassTestResultFragment() {
        // Cleared, as the analysis fragment is replaced below.
        mClassTestAnalysisFragment = null;
        Log.d(TAG, "loadClassTestResultFragment() called");

        // Any fragment still registered under this tag is removed in its own transaction before
        // the new one is added under the same tag.
        Fragment classSubjectListFragment = getSupportFragmentManager().findFragmentByTag("ClassSubjectListFragment");

        if (classSubjectListFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(classSubjectListFragment)
                    .commit();
        }

        // The no-argument instance has no test list, so it fetches subjects from the server
        // itself.
        mClassTestListFragment = ClassTestListFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_view,
                        mClassTestListFragment,
                        "ClassSubjectListFragment")
                .commit();
    }

    private void loadClassTestAnalysisFragment() {
        mClassTestListFragment = null;
        Log.d(TAG, "loadClassTestAnalysisFragment() called");

        Fragment classTestAnalysisFragment = getSupportFragmentManager().findFragmentByTag("ClassTestAnalysisFragment");

        if (classTestAnalysisFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(classTestAnalysisFragment)
                    .commit();
        }

        mClassTestAnalysisFragment = ClassTestAnalysisFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_view,
                        mClassTestAnalysisFragment,
                        "ClassTestAnalysisFragment")
                .commit();
    }

    @Override
    public void onItemSelected(ArrayList<ClassTestModel> classTestModels) {
        // An empty subject gets an alert instead of an empty pushed screen.
        if (classTestModels.size() > 0) {
            addFragment(classTestModels);
        } else {
            showAlert("No tests conducted yet !", "Alert");
        }
    }

    public void addFragment(ArrayList<ClassTestModel> classTestModels) {
        // Unlike the tab loads, this goes on the back stack, so Back or Up returns to the subject
        // list.
        ClassTestListFragment classTestListFragment = ClassTestListFragment.newInstance(classTestModels);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_view, classTestListFragment, "ClassTestListFragment")
                .addToBackStack("ClassTestListFragment")
                .commit();
    }

}
