/*
 * Checks that tapping a student the server no longer has shows an error and leaves the account
 * unchanged. The test starts the student list for school 1 and its class directly from an intent
 * carrying both as parcels. It waits for the student row to show, then deletes that student, id
 * 104, from the server data before tapping the row.
 */
package com.talrirex.uis.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.school.modal.ClassModal;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchStudentTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addingAStudentTheServerDoesNotKnowShowsItsError() throws Exception {
        // As after a tap on Greenfield, then on its class Grade 3.
        Utils.getSharedPreferenceEdit().putInt("schoolIdForRegistration", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolSearchStudent.class)
                .putExtra(School.PARCEL_KEY, Parcels.wrap(School.class, new School(1, "Greenfield International School", null)))
                .putExtra("ClassModal_PARCEL_KEY", Parcels.wrap(ClassModal.class, new ClassModal(new JSONObject("{\"id\":1,\"name\":\"Grade 3\"}"))));
        Activity students = Robolectric.buildActivity(SchoolSearchStudent.class, intent).setup().visible().get();
        // The first call only waits for the list to load. The student is removed from the server
        // afterwards, so the row is still on screen.
        SchoolSelectionActivityTest.row(students, "Meera Joseph");
        ServerSupport.removeRows(server.list("students"), "id", 104);

        SchoolSelectionActivityTest.row(students, "Meera Joseph").performClick();
        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message names the school and the missing id 104.
        assertEquals("No student of Greenfield International School has the id 104.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the error, no student 104 is stored locally and no next screen has been started.
        assertNull(Student.getById(104L));
        assertNull(shadowOf(students).getNextStartedActivity());
    }
}
