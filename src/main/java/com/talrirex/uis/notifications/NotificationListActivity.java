/*
 * Screen that lists notifications fetched from the server in a vertical RecyclerView with
 * pull-to-refresh. onCreate wires the adapter to the list field, finds the FlashMessage and swipe
 * layout, and posts a first load. loadFromServer fires a NotificationRequest whose results go to
 * the listener field. On success the response replaces the list and updateView shows either the
 * rows or an empty-state message. On error the adapter is cleared and a FlashMessage with a retry
 * button is shown.
 */
package com.talrirex.uis.notifications;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.notifications.api.NotificationRequest;
import com.talrirex.uis.notifications.modal.NotificationModal;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class NotificationListActivity extends BaseActivity {

    private RecyclerView listView;

    public static final int ADD_STUDENT_REQUEST_CODE = 21;

    private SwipeRefreshLayout swipeRefreshLayout;
    private FlashMessage flashMessage;
    /**
     * The adapter first receives this same empty instance. After a successful load the field
     * points at the response list, which updateView passes to the adapter again through setData.
     */
    private ArrayList<NotificationModal> list = new ArrayList<>();
    private NotificationsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_list_activity);
        ActionBarUtils.setActionBar(this, true);
        setTitle(getString(R.string.notifications));
        updateActionBar();

        listView = (RecyclerView) findViewById(R.id.recycler_view);
        listView.setHasFixedSize(true);
        adapter = new NotificationsListAdapter(NotificationListActivity.this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // A pull gesture starts a new load; the listener clears the spinner again when the request
        // answers.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFromServer();
            }
        });
        // Posting defers the work until the layout has been attached, so the refresh spinner is
        // visible during the very first load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadFromServer();
            }
        });

        setColorSchemeResources(swipeRefreshLayout);

    }

    /**
     * Shows the empty-state message only when the list is null or has no items; otherwise the
     * flash message, such as an earlier load's error, is hidden.
     */
    public void updateView() {
        adapter.setData(list);
        if (list == null || list.size() == 0) {
            flashMessage.setSubTitleText(getString(R.string.no_notifications));
            flashMessage.present();
        } else {
            flashMessage.hide(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each call builds a new request. forceRequest is true only when the network is available;
     * what each value does is decided inside NotificationRequest.
     */
    public void loadFromServer() {

        NotificationRequest notificationRequest = new NotificationRequest(this, listener);
        if (!isNetworkAvailable()) {
            notificationRequest.setForceRequest(false);
        } else {
            notificationRequest.setForceRequest(true);
        }
        notificationRequest.fire();

    }

    /**
     * Initialized as a field, so it already exists when the posted first load in onCreate calls
     * loadFromServer.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<NotificationModal>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<NotificationModal> response) {
            // Replaces the list reference with the response; an empty one shows no_notifications.
            list = response;
            updateView();
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            // Passing null empties the list, because the adapter's getItemCount returns 0 for null
            // rows. The list field still holds the previous data.
            adapter.setData(null);
            swipeRefreshLayout.setRefreshing(false);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            // Retry shows the spinner, reloads, and hides the message; a later failure shows it
            // again through this same handler.
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    swipeRefreshLayout.setRefreshing(true);
                    loadFromServer();
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };


}
