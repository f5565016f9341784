/*
 * Sets up process-wide state when the application starts: it keeps a static reference to itself,
 * installs the default Realm configuration, then starts two background threads. One thread asks
 * the server to retrieve the current user's data when a user id is set, then initialises Joda time
 * support; the other trims stored notifications. Realm is configured before either thread starts,
 * because both read through the default instance.
 */
package com.talrirex.uis;

import android.app.Application;

import com.talrirex.uis.api.SyncUser;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.notifications.Notification;
import com.talrirex.uis.utils.Migration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import net.danlew.android.joda.JodaTimeAndroid;

public class App extends Application {

    /**
     * Assigned in onCreate; instance() returns null before that.
     */
    private static App self;
    public static boolean needToUpdateHome = false;

    public static App instance() {
        return self;
    }

    public static Realm getRealmInstance() {

        // Each call opens an instance of the default configuration, which the caller must close.
        return Realm.getDefaultInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        self = this;

        Realm.init(this);
        // Schema version 2 with a migration object; deleteRealmIfMigrationNeeded lets Realm
        // discard the stored data rather than throw when the schema on disk does not match.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(2)
                .migration(new Migration())
                .build();
        Realm.setDefaultConfiguration(config);



        new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero id skips the retrieve request, but the Joda setup below still runs.
                if (User.getInstance().getId() != 0) {
                    SyncUser syncUser = new SyncUser(getApplicationContext(), null);

                    syncUser.addParam("type", "retrieve");

                    syncUser.fire();
                }


                JodaTimeAndroid.init(App.this);

            }
        }).start();

        // keep only the 30 newest notifications
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                // Sorted newest first, so positions 30 and up are the older entries; with 45
                // stored, positions 30 to 44 are deleted, which is 15 rows.
                RealmResults<Notification> list = realm.where(Notification.class).findAll().sort("createdDate", Sort.DESCENDING);
                // All deletions share one write transaction, committed and closed on the same
                // worker thread that opened the instance.
                realm.beginTransaction();
                int length = list.size();
                if (length > 30) {
                    for (int i = 30; i < length; i++) {
                        list.get(i).deleteFromRealm();
                    }
                }
                realm.commitTransaction();
                realm.close();

            }
        }).start();

    }
}
