package com.talrirex.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.talrirex.uis.developerOption.DeveloperOptionActivity;
import com.talrirex.uis.home.HomeListFragment;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.registration.EmailVerificationActivity;
import com.talrirex.uis.school.SchoolSelectionActivity;
import com.talrirex.uis.splashscreen.SplashScreenActivity;
import com.talrirex.uis.utils.AppConfig;

/**
 * The launcher and the root of the task. A user without an account id is sent to registration,
 * an expired user sync or config sync runs first on the splash screen (which comes back here);
 * otherwise it shows the module tiles and the student switcher.
 */
public class HomeScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next = null;
        if (!User.getInstance().hasCredentials()) {
            next = new Intent(this, EmailVerificationActivity.class);
        } else if (AppConfig.didExpireUserSync()) {
            next = new Intent(this, SplashScreenActivity.class);
        } else if (AppConfig.didExpireConfig()) {
            next = new Intent(this, SplashScreenActivity.class);
            next.putExtra("SplashScreenTask", SplashScreenActivity.SplashScreenTask.AppSync);
        }
        if (next != null) {
            startActivity(next);
            finish();
            return;
        }
        if (Student.getAll().isEmpty()) {
            // A parent without students first adds one.
            startActivity(new Intent(this, SchoolSelectionActivity.class));
        }
        setContentView(R.layout.activity_home_screen);
        ActionBarUtils.setActionBar(this, false);
        setTitle(getString(R.string.app_name));
        enableBaseSpinner(true);
        loadBaseSpinner();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, new HomeListFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_developer_option) {
            startActivity(new Intent(this, DeveloperOptionActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_add_student) {
            startActivity(new Intent(this, SchoolSelectionActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
