/*
 * Shared base for the app's screens: on creation it logs a content-selection analytics event that
 * names the concrete activity class, stores the push token on the user and calls the device-id
 * factory. Subclasses then use its helpers for the toolbar title and colours, a progress overlay
 * on the content view, alerts, network checks and fragment attachment. A toolbar spinner lists the
 * students. The spinner field is assigned only in enableBaseSpinner, so that call must come before
 * loadBaseSpinner. Selection changes update the user's default student and notify the registered
 * OnStudentChangeListener.
 */
package com.talrirex.uis;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talrirex.uis.home.modal.Module;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.utils.DeviceUUIDFactory;
import com.talrirex.uis.utils.MyStyle;
import com.talrirex.uis.utils.ProgressWheel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class BaseActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Called when a different student is chosen, or when Select All is picked.
     */
    public interface OnStudentChangeListener {
        void onChange();
    }

    private ProgressWheel progress;
    protected Module module = null;

    Toolbar toolbar;
    Spinner spinner;
    private ActionBar actionBar = null;
    private Boolean selectAllStatus = false;
    /**
     * Spinner position of the last selection; it tells a real change apart from the callback the
     * spinner fires when its selection is set from code.
     */
    private int lastSelectedStudentIndex = 0;
    /**
     * Subclasses set this before loadBaseSpinner to get a Select All entry in the list.
     */
    protected boolean showAllStudentOption = false;
    private OnStudentChangeListener onStudentChangeListener;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The concrete activity's simple class name is sent under the travel-class parameter key.
        bundle.putString(FirebaseAnalytics.Param.TRAVEL_CLASS,this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The token can be null before one has been issued, and in that case the user's stored
        // token is left as it was.
        if(FirebaseInstanceId.getInstance().getToken()!=null) {
            User.getInstance().setPushToken(FirebaseInstanceId.getInstance().getToken());
        }
        // The return value is not used here.
        DeviceUUIDFactory.getUuid(App.instance());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void setTitle(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.getActiveActionBar() != null)
            this.getActiveActionBar().setTitle(title);
    }


    protected void requestFocus(final EditText field) {
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    protected ActionBar getActiveActionBar() {
        // On first use this installs the toolbar as the action bar through ActionBarUtils and
        // caches the result; later calls reuse the cached bar.
        if (this.actionBar == null) {
            ActionBarUtils.setActionBar(this, false);
            this.actionBar = this.getSupportActionBar();

        }
        return this.actionBar;
    }

    protected void setColorSchemeResources(SwipeRefreshLayout s) {
        s.setColorSchemeResources(R.color.android_violet_dark, R.color.android_red, R.color.android_green_dark);
    }

    public void showAlert(String errorMessage, String errorTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMessage)
                .setTitle(errorTitle);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public ProgressWheel getProgress() {
        if (this.progress == null) {
            this.progress = new ProgressWheel(this);
        }
        return progress;
    }

    public void showProgressWheel() {


        // A view that still has a parent cannot be added again, so the wheel is detached first and
        // then laid over the activity's root content frame.
        ViewGroup parent = (ViewGroup) this.getProgress().getParent();
        if (parent != null) {
            parent.removeView(this.getProgress());
        }
        FrameLayout fl = (FrameLayout) this.findViewById(android.R.id.content);

        fl.addView(this.getProgress());

    }

    public void hideProgressWheel(boolean stopAnim) {
        ViewGroup parent = (ViewGroup) this.getProgress().getParent();
        if (parent != null) {
            parent.removeView(this.getProgress());
            // Clearing the reference makes the next getProgress call build a fresh wheel.
            progress = null;
        }
    }

    public Module getModule() {
        if (this.module == null) {
            // Read from the launching intent's parcel under Module_PARCEL_KEY on the first call,
            // then cached in the field.
            this.module = Parcels.unwrap(getIntent().getParcelableExtra("Module_PARCEL_KEY"));
        }


        return this.module;
    }

    protected void updateActionBar() {


        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitleTextColor(Color.WHITE);
                toolbar.setBackgroundColor(MyStyle.getInstance().getPrimaryColor());
            }


            View appBarLayout = findViewById(R.id.app_bar_layout);
            if (appBarLayout != null)
                appBarLayout.setBackgroundColor(MyStyle.getInstance().getPrimaryColor());
            ViewGroup viewContainer = (ViewGroup) findViewById(R.id.view_container);
            if (viewContainer != null)
                viewContainer.setBackgroundColor(MyStyle.getInstance().getPrimaryColor());

            final PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

            // If the layout has no toolbar, getChildCount throws a NullPointerException that the
            // catch below logs; the background colours above are already applied by then.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                final View v = toolbar.getChildAt(i);
                if (v != null && v instanceof TextView) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                } else if (v instanceof ActionMenuView) {
                    int childCount = ((ActionMenuView) v).getChildCount();
                    for (int a = 0; a < childCount; a++) {
                        final View innerView = ((ActionMenuView) v).getChildAt(a);
                        if (innerView instanceof ActionMenuItemView) {
                            int drawableCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                            // Runs once for each compound drawable slot, and the text colour is
                            // set on every pass.
                            for (int k = 0; k < drawableCount; k++) {
                                ((ActionMenuItemView) innerView).setTextColor(Color.WHITE);
                                if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                                    final int finalK = k;
                                    // The tint runs later from the view's message queue; finalK
                                    // gives the runnable a fixed copy of the slot index.
                                    innerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                                            ((ActionMenuItemView) innerView).getCompoundDrawables()[finalK].setColorFilter(filter);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void updateMenuColor(final Menu menu) {
        // Only the first four items are tinted. An index past the end of the menu throws inside
        // the try, the exception is ignored, and the loop goes on.
        for (int i = 0; i < 4; i++) {
            try {


                Drawable wrapDrawable = menu.getItem(i).getIcon();
                Drawable wrap = DrawableCompat.wrap(wrapDrawable);
                DrawableCompat.setTint(wrap, getResources().getColor(R.color.white));

                menu.getItem(i).setIcon(wrap);


            } catch (Exception e) {
            }
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no network is active, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    //code for detect first time user and he saw intro.
    public boolean useHasCompletedIntroBefore() {

        SharedPreferences settings = getSharedPreferences("display_only_once_spfile", Context.MODE_PRIVATE);
        // Returns false when the key has never been stored.
        return settings.getBoolean("display_only_once_spkey", false);
    }

    /*
    * Code related to base spinner
    * */

    public void enableBaseSpinner(Boolean value) {
        // Each comparison unboxes value, so passing null throws a NullPointerException.
        if (value == true) {
            spinner = (Spinner) findViewById(R.id.spinner_nav);
            spinner.setVisibility(View.VISIBLE);
            spinner.setOnItemSelectedListener(this);
        }
        if (value == false) {
            spinner = (Spinner) findViewById(R.id.spinner_nav);
            spinner.setVisibility(View.GONE);
        }
    }

    public void loadBaseSpinner() {
        List<String> spinnerArray = new ArrayList<String>();
        List<Student> students = Student.getAll();
        // With fewer than two students there is nothing to choose, so the spinner is hidden and no
        // Select All entry is added.
        if (students.size() < 2) {
            spinner.setVisibility(View.GONE);
            return;
        }
        if (showAllStudentOption) {
            // The placeholder student exists only in this list and is recognised later by its
            // name.
            Student dummyStudent = new Student();
            dummyStudent.setName("Select All");
            students.add(dummyStudent);
        }
        for (Student student : students) {
            spinnerArray.add(student.getName());
        }
        // The display order is the reverse of getAll, so an appended Select All shows first;
        // students [A, B] plus Select All give [Select All, B, A].
        Collections.reverse(spinnerArray);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Student defaultStudet = User.getInstance().getDefaultStudet();
        // Position 0 is used when Select All is active or there is no default student; getPosition
        // gives -1 if the default's name is not in the list.
        int selectedPosition = 0;
        if (!selectAllStatus && defaultStudet != null) {
            selectedPosition = adapter.getPosition(defaultStudet.getName());
        }
        // Stored before setAdapter, so the selection callback for this same position is not
        // treated as a change.
        lastSelectedStudentIndex = selectedPosition;
        spinner.setAdapter(adapter);

        if (spinnerArray.size() == 0) {
            spinner.setVisibility(View.INVISIBLE);
        } else {
            spinner.setSelection(selectedPosition);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Entries are display names, so the student is looked up by name; for Select All the
        // lookup result is not used.
        String studentSelectedName = adapterView.getItemAtPosition(i).toString();
        Student student = Student.getByName(studentSelectedName);
        if (studentSelectedName.equals("Select All")) {
            // Select All sets the flag and notifies only when a listener is registered; the index
            // below is recorded either way.
            if (onStudentChangeListener != null) {
                setSelectAllStatus(true);
                onStudentChangeListener.onChange();
            }
        } else {
            setSelectAllStatus(false);
            // Only a different position saves a new default student, so the callback fired after
            // loadBaseSpinner does not trigger a change.
            if (lastSelectedStudentIndex != i) {
                User.getInstance().setDefaultStudet(student);
                if (onStudentChangeListener != null) {
                    Log.d("BAseActivity", "student.getId: " + student.getId());
                    onStudentChangeListener.onChange();
                }
            }
        }
        lastSelectedStudentIndex = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Toast.makeText(getBaseContext(), "Please select an item in the drop down to proceed", Toast.LENGTH_LONG).show();
    }

    protected void setFragment(Fragment f, String tag) {
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        // The fragment is added rather than replaced, so calling this twice stacks both fragments
        // on the content frame.
        fragTransaction.add(android.R.id.content, f, tag);
        fragTransaction.commit();
    }


    /*
    * getters & setters
    * */
    public void setSelectAllStatus(Boolean selectAllStatus) {
        this.selectAllStatus = selectAllStatus;
    }

    public boolean getSelectAllStatus() {
        return this.selectAllStatus;
    }

    public OnStudentChangeListener getOnStudentChangeListener() {
        return onStudentChangeListener;
    }

    public void setOnStudentChangeListener(OnStudentChangeListener onStudentChangeListener) {
        this.onStudentChangeListener = onStudentChangeListener;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The activity finishes before the superclass handles up navigation.
        finish();
        return super.onSupportNavigateUp();
    }
}
