/*
 * Shows one student's fee dues as an expandable list. onCreate unwraps the FeeDueStudent that the
 * list adapters put into the launching intent, writes the student's name into the title view on
 * the primary colour, and hands the student's sections to a FeeDueDetailAdapter. That adapter
 * renders each section as a header row with its dues as child rows.
 */
package com.talrirex.uis.feeDue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.feeDue.adapter.FeeDueDetailAdapter;
import com.talrirex.uis.feeDue.modal.FeeDueStudent;
import com.talrirex.uis.utils.MyStyle;

import org.parceler.Parcels;

public class FeeDueDetailViewActivity extends BaseActivity {



    FeeDueDetailAdapter mAdapter;

    RecyclerView recyclerView;

    private FeeDueStudent feeDueStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.academic_calender_list_activity);

        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle(getString(R.string.fee_due));



        // Reads the student sent by the list adapters under "FeeDue_PARCEL_KEY", so both sides
        // must use the same key. Any exception in this block is swallowed, and the title then
        // keeps its layout text.
        try{
            feeDueStudent = Parcels.unwrap(getIntent().getParcelableExtra(FeeDueStudent.PARCEL_KEY));

            TextView title = (TextView) findViewById(R.id.title);

            title.setText(feeDueStudent.getStudentName());
            title.setBackgroundColor(MyStyle.getInstance().getPrimaryColor());



        }catch (Exception e){
        }


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical and not reversed, so the sections appear top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // Each section becomes a parent row. feeDueStudent must already have been set by the
        // unwrap above when this line runs, because its getSections() result feeds the adapter.
        mAdapter = new FeeDueDetailAdapter(recyclerView.getContext(), feeDueStudent.getSections());

        recyclerView.setAdapter(mAdapter);


    }
}
