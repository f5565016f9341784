/*
 * Loads the fee-due list over RPC and shows it in a recycler view through VFeeDueListAdapter, with
 * pull-to-refresh and a flash message on errors. onCreate wires up the views, then posts the first
 * load. Every load, whether from a swipe, the first post or a retry, builds a fresh VFeeDueRequest
 * that reports to the one shared listener. On success the listener hands the rows to the adapter;
 * on error it empties the adapter and presents the flash message. The listener relies on the
 * adapter, swipeRefreshLayout and flashMessage fields, which onCreate assigns before any request
 * is fired.
 */
package com.talrirex.uis.feeDue;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.feeDue.adapter.VFeeDueListAdapter;
import com.talrirex.uis.feeDue.api.VFeeDueRequest;
import com.talrirex.uis.feeDue.modal.FeeDue;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class FeeDueListActivity extends BaseActivity {


    VFeeDueListAdapter adapter;

    RecyclerView recyclerView;

    private FlashMessage flashMessage;

    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Holds the last successful response. The adapter's setData keeps this same object and inserts
     * its header rows into it, so after a load this list also contains those headers.
     */
    ArrayList<FeeDue> list = new ArrayList<>();

    /**
     * One listener is shared by every request this activity fires, so a success or error from any
     * load updates the same adapter and views.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<FeeDue>>() {

        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<FeeDue> responseArray) {

            list = responseArray;

            adapter.setData(list);

            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {

            // Passing null makes the adapter's getItemCount fall back to 0, so no old rows stay
            // visible behind the flash message.
            adapter.setData(null);
            swipeRefreshLayout.setRefreshing(false);

            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());

            // a NO_DATA error gets no retry button
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {

                // Only errors other than NO_DATA get a retry button and click handler. For
                // NO_DATA, just the title and summary are shown.
                flashMessage.setReTryButtonText("Try again");

                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage flashMessage) {

                        // A retry turns on the spinner, reloads and hides the message. If the
                        // retry fails too, the listener presents the message again.
                        swipeRefreshLayout.setRefreshing(true);
                        loadFromServer(true);
                        FeeDueListActivity.this.flashMessage.hide(true);
                    }
                });

            }
            FeeDueListActivity.this.flashMessage.present();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedue_list_activity);

        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle(getString(R.string.fee_due));


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VFeeDueListAdapter(this);
        recyclerView.setAdapter(adapter);


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        // A pull-to-refresh triggers the same forced reload as the first load. The layout shows
        // its own spinner, and the listener turns it off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                FeeDueListActivity.this.loadFromServer(true);
            }
        });

        // Posting defers the first load until the UI message queue runs after onCreate returns. By
        // then flashMessage, assigned at the end of onCreate, is set, and the swipe layout is
        // attached, so its spinner can be shown.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);
                FeeDueListActivity.this.loadFromServer(true);
            }
        });

        setColorSchemeResources(swipeRefreshLayout);

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

    }




    /**
     * Builds a new request on every call, wired to the shared listener. The request is forced only
     * when isNetworkAvailable() reports a connection; with no network it is fired unforced.
     */
    private void loadFromServer(boolean shouldForce) {
        VFeeDueRequest request;

        request = new VFeeDueRequest(this, listener);


        if (!isNetworkAvailable())
            request.setForceRequest(false);
        else
            request.setForceRequest(true);

        request.fire();
    }
}
