/*
 * Lists recognition entries fetched by a remote request and reloads them on pull-to-refresh or on
 * retry. getRecognition starts the refresh indicator, hides the flash message and fires a
 * RecognitionRequest with the shared listener. That listener stops the indicator, then either
 * hands the list to the RecyclerView adapter or fills and presents the flash message. onCreate,
 * onRefresh and the retry button all reload through getRecognition.
 */
package com.talrirex.uis.recognition;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.recognition.adapter.RecognitionAdapter;
import com.talrirex.uis.recognition.api.RecognitionRequest;
import com.talrirex.uis.recognition.models.RecognitionModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class RecognitionListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = RecognitionListActivity.class.getSimpleName();
    private FlashMessage flashMessage;
    private RecognitionAdapter mRecognitionAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared callback for every request fired by getRecognition; on success, a null response
     * leaves the adapter's current list untouched.
     */
    private RPCRequest.OnResponseListener<ArrayList<RecognitionModel>> recognitionListener = new RPCRequest.OnResponseListener<ArrayList<RecognitionModel>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<RecognitionModel> response) {
            Log.d(TAG, "onSuccessResponse() called with: request = [" + request + "], response = [" + response + "]");
            hideProgress();
            if (response != null) {
                getRecognitionAdapter().setData(response);
            }
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError responseError) {
            hideProgress();
            flashMessage.setTitleText(responseError.getErrorTitle());
            flashMessage.setSubTitleText(responseError.getErrorSummary());
            // A NO_DATA error gets no retry button, but its title and summary are still presented.
            if (responseError.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                flashMessage.setReTryButtonText("Try again");
                // Retrying goes through getRecognition, which hides this flash message again
                // before the new request is sent.
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage flashMessage) {
                        getRecognition();
                    }
                });
            }
            flashMessage.present();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognition_list);

        enableBaseSpinner(false);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle("Recognition");

        // Must be assigned before getRecognition runs below, since showProgress and the error
        // callback both use it.
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the list stays blank until the first
        // successful response.
        recyclerView.setAdapter(getRecognitionAdapter());
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first load is fired from onCreate, so it runs again whenever the activity is created
        // anew.
        getRecognition();
    }

    /**
     * Creates the adapter once, so the RecyclerView and the response listener share the same
     * instance.
     */
    public RecognitionAdapter getRecognitionAdapter() {
        if (mRecognitionAdapter == null) {
            mRecognitionAdapter = new RecognitionAdapter();
        }
        return mRecognitionAdapter;
    }

    public void getRecognition() {
        showProgress();
        new RecognitionRequest(this, recognitionListener).fire();
    }

    private void showProgress() {
        // When a swipe started the refresh, the layout is already refreshing and nothing is
        // posted. Otherwise setRefreshing(true) is posted to the view's queue so it runs after the
        // current pass; this lets the indicator appear even when called from onCreate, before
        // layout.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        // A stale error from an earlier attempt is hidden while the new request runs.
        if (flashMessage != null) {
            flashMessage.hide(true);
        }
    }

    private void hideProgress() {
        // Only turns the indicator off if it is currently on.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        getRecognition();
    }
}
