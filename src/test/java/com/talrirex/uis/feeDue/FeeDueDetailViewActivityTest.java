package com.talrirex.uis.feeDue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.R;
import com.talrirex.uis.feeDue.adapter.FeeDueListAdapter;
import com.talrirex.uis.feeDue.modal.FeeDueStudent;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeDueDetailViewActivityTest {

    @Test
    public void aStudentsDuesByFeeHeadFromTheListAdaptersIntent() throws Exception {
        ArrayList<FeeDueStudent> students = new ArrayList<>();
        students.add(new FeeDueStudent(new JSONObject("{\"child_id\": 101, \"fee_details\": ["
                + "{\"fee_head\": \"Tuition Fee\", \"term_name\": \"Term 2\", \"amount\": \"12500.00\", \"due_as_on\": \"2026-10-10\"},"
                + "{\"fee_head\": \"Bus Fee\", \"term_name\": \"Term 3\", \"amount\": \"3000.00\", \"due_as_on\": \"2027-01-10\"},"
                + "{\"fee_head\": \"Tuition Fee\", \"term_name\": \"Term 3\", \"amount\": \"12500.00\", \"due_as_on\": \"2027-01-10\"}]}")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeeDueListAdapter adapter = new FeeDueListAdapter(host);
        adapter.setData(students);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        FeeDueListActivityTest.rows(list);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        FeeDueDetailViewActivity detail = Robolectric.buildActivity(FeeDueDetailViewActivity.class, intent).setup().visible().get();

        assertEquals(Arrays.asList("Tuition Fee",
                "Term 2|Due on 10-Oct-2026|Amount 12500.00",
                "Term 3|Due on 10-Jan-2027|Amount 12500.00",
                "Bus Fee",
                "Term 3|Due on 10-Jan-2027|Amount 3000.00"), FeeDueListActivityTest.rows((RecyclerView) detail.findViewById(R.id.recycler_view)));
    }
}
