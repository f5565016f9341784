/*
 * Shows the schools from a SchoolListRequest in a vertical RecyclerView and lets the user pick one
 * through SchoolListAdapter in its TYPE_ADD mode. onCreate builds the views first, so the listener
 * and getSchools can rely on flashMessage and adapter being set. It then either opens the single
 * configured school or fires the request. The listener fills the adapter on success, or on error
 * shows the flash message, with a retry that calls getSchools again.
 */
package com.talrirex.uis.school;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.adapter.SchoolListAdapter;
import com.talrirex.uis.school.api.SchoolListRequest;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

/**
 * Lists the schools from the server; tapping one (SchoolListAdapter) opens SchoolSearchStudent to
 * find a student of it to add to the account. With a single school in the app's config, that
 * school is opened at once.
 */
public class SchoolSelectionActivity extends BaseActivity {
    public static final int TYPE_ADD = 1;

    private FlashMessage flashMessage;
    private SchoolListAdapter adapter;

    private RPCRequest.OnResponseListener<ArrayList<School>> listener = new RPCRequest.OnResponseListener<ArrayList<School>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<School> response) {
            hideProgressWheel(true);
            // The list arrives already parsed, with non-object entries dropped, and replaces
            // whatever the adapter showed before.
            adapter.setData(response);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgressWheel(true);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // A NO_DATA error shows only the title and summary; every other error type also gets a
            // Try again button that re-runs getSchools.
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage flashMessage) {
                        getSchools();
                    }
                });
            }
            flashMessage.present();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_screen);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle("Select the school");

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        adapter = new SchoolListAdapter(this, TYPE_ADD);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A single-school app doesn't ask for the school: it opens that school as a tap on it would.
        School singleSchool = AppConfig.getSingleSchool();
        if (singleSchool != null) {
            SchoolListAdapter.openSchool(this, singleSchool);
            // The activity closes without ever calling getSchools, so it does not stay behind the
            // opened school holding an empty list.
            finish();
        } else {
            getSchools();
        }
    }

    private void getSchools() {
        // Hides any earlier error message before a new request starts, as happens on a Try again
        // tap.
        flashMessage.hide(false);
        showProgressWheel();
        new SchoolListRequest(this, listener).fire();
    }
}
