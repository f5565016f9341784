/*
 * Splash screen that runs one of two background syncs, chosen by the launching intent, and then
 * moves on to the home screen. For an app-config sync, the config request is fired, and either
 * outcome opens HomeScreenActivity and finishes this screen. Otherwise a user sync runs behind a
 * progress wheel. Only its success moves on; a failure shows a retry message that re-runs the same
 * sync. Both listeners stamp the last-sync time whether the request succeeded or failed.
 */
package com.talrirex.uis.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrirex.uis.AppConfigSync;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.api.SyncUser;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class SplashScreenActivity extends BaseActivity {
    private String TAG = this.getClass().getName();
    private ArrayList<Student> list = new ArrayList<Student>();
    private SplashScreenTask splashScreenTask = SplashScreenTask.UserSync;
    private FlashMessage flashMessage;

    public enum SplashScreenTask {
        UserSync,
        AppSync
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // getSerializableExtra returns null when the extra is absent, so a plain launch sets the
        // task to null, which is not AppSync and falls to the user sync. If the cast fails, the
        // default UserSync is kept.
        try {
            splashScreenTask = (SplashScreenTask) getIntent().getSerializableExtra("SplashScreenTask");
        } catch (Exception e) {
        }
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        if (splashScreenTask == SplashScreenTask.AppSync) {
            loadConfigSync();
        } else {
            loadFromServer(true);
        }
    }

    /**
     * Handles the user sync started by loadFromServer. Success replaces the splash with the home
     * screen, and finish() keeps the splash off the back stack.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<Student>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<Student> responseObject) {
            Log.d(TAG, "User Sync Success............");
            hideProgressWheel(true);
            AppConfig.updateuserLastSync();
            Intent homeIntent = new Intent(SplashScreenActivity.this,
                    HomeScreenActivity.class);
            startActivity(homeIntent);
            finish();
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgressWheel(true);
            // The sync time is stamped on failure too, so a failed attempt still counts as the
            // last sync.
            AppConfig.updateuserLastSync();
            // A sync reply without a user comes with no error: the default texts are shown.
            if (error == null) {
                error = new ResponseError();
            }
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            // The retry re-fires the same user sync and hides the message. The progress wheel
            // comes back through loadFromServer.
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    loadFromServer(true);
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };

    public void loadFromServer(boolean showProgress) {
        showProgressWheel();
        Log.d(TAG, "Sync user is calledddddddddddddddddddddd");
        SyncUser syncUser = new SyncUser(SplashScreenActivity.this, listener);
        syncUser.willSendRequest();
        // The force flag is true only when a network is available. Without one, the request is
        // still fired, just without forcing.
        if (!isNetworkAvailable()) {
            syncUser.setForceRequest(false);
        } else {
            syncUser.setForceRequest(true);
        }
        syncUser.fire();
    }

    /**
     * Both outcomes open the home screen, so a failing config sync never holds the user on the
     * splash screen.
     */
    RPCRequest.OnResponseListener configListener = new RPCRequest.OnResponseListener<AppConfig>() {
        @Override
        public void onSuccessResponse(RPCRequest request, AppConfig responseObject) {
            Log.d(TAG, "Config Sync Success............");
            AppConfig.updateConfigLastSync();

            Intent homeIntent = new Intent(SplashScreenActivity.this,
                    HomeScreenActivity.class);
            startActivity(homeIntent);
            finish();
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            AppConfig.updateConfigLastSync();
            Intent homeIntent = new Intent(SplashScreenActivity.this,
                    HomeScreenActivity.class);
            startActivity(homeIntent);
            finish();
        }
    };

    /**
     * Unlike the user sync, no progress wheel is shown and no retry is offered.
     */
    public void loadConfigSync() {
        AppConfigSync appConfigSync = new AppConfigSync(SplashScreenActivity.this, configListener);
        appConfigSync.fire();
    }
}
