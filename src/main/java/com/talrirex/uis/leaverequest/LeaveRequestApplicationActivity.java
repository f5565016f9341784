/*
 * Collects a leave application (a student chosen in a spinner, a from date, a to date and a
 * reason) and sends it with LeaveApplicationApi. Both date pickers write into the one shared
 * myCalendar. validateFromDate or validateToDate then checks the picked date, and updateLabel
 * writes it into the tapped TextView as dd/MM/yyyy. Accepted dates go into fromDateValue and
 * toDateValue, and setDaysBadge recomputes dayCount from them. The send button runs
 * validateFields, and only if it passes does loadFromServer read the dates back from the label
 * text, together with the reason and the selected student's name. On success a dialog's OK button
 * sets RESULT_OK and finishes; on error a Snackbar offers to send again.
 */
package com.talrirex.uis.leaverequest;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.leaverequest.api.LeaveApplicationApi;
import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeUtils;

public class LeaveRequestApplicationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * fromDateValue starts as the moment onCreate ran, matching the from label's initial text;
     * toDateValue stays null until a to date is accepted.
     */
    Date fromDateValue, toDateValue;
    Spinner spinner;
    FlashMessage flashMessage;
    DateTimeUtils dateTimeUtils;
    private TextView toDate;
    private TextView fromDate;
    private TextView dateBadge;
    EditText reason;
    FloatingActionButton send;
    /**
     * Shared by both pickers, so each dialog opens on whatever date was picked last, and the to
     * picker starts from a just-picked from date.
     */
    Calendar myCalendar = null;
    final String TAG = getClass().getName();
    LinearLayout linearLayout;
    String selectedStudentName;
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;

    String status = "SUCCESS";
    /**
     * Inclusive day count between the from and to dates. It stays 0 until both dates are set, goes
     * back to 0 when a picked date is refused, and validateFields requires it to be above 0.
     */
    int dayCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_request_application);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle("Apply Leave");
        // Same pattern updateLabel uses, but with the default locale rather than Locale.US.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayDate = sdf.format(new Date());

        reason = (EditText) findViewById(R.id.reason_text);
        reason.setHintTextColor(ContextCompat.getColor(this, R.color.transparent_white));
        reason.setTextColor(ContextCompat.getColor(this, R.color.white));
        spinner = (Spinner) findViewById(R.id.stud_spinner);
        linearLayout = (LinearLayout)findViewById(R.id.linearlayout);
        spinner.setOnItemSelectedListener(this);

        dateBadge = (TextView)findViewById(R.id.date_badge);
        dateBadge.setVisibility(View.INVISIBLE);


        fromDate = (TextView)findViewById(R.id.from_date);
        toDate = (TextView)findViewById(R.id.to_date);
        // The from date defaults to today, so a request can be sent without opening the from
        // picker.
        fromDate.setText(todayDate);
        // If no to date is picked, this text reaches validateFields, fails to parse as dd/MM/yyyy,
        // and sending is refused with "Please select To Date".
        toDate.setText("Click to select date");

        myCalendar = Calendar.getInstance();
        // The pickers set only year, month and day, so every picked date keeps this time of day.
        // Day differences therefore come out as whole days, give or take a daylight-saving hour.
        fromDateValue = myCalendar.getTime();


        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The calendar is changed before validation, so even a refused date moves it and
                // the next picker opens on that date.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // On failure the label is reset and the day count cleared, but fromDateValue keeps
                // its previous value.
                if(validateFromDate()) {
                    fromDateValue = updateLabel(fromDate);
                    fromDate.setError(null);
                    // Setting the days
                    if(fromDateValue !=null && toDateValue != null){
                        setDaysBadge();
                    }
                }
                else {
                    fromDate.setText("Click here to select date");
                    fromDate.setError("Please enter a valid date");
                    hideDaysBadge();
                }
            }

        };
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Checked against fromDateValue as last accepted, or against onCreate's moment if
                // the from picker was never used or never accepted a date.
                if(validateToDate()){
                    toDateValue = updateLabel(toDate);
                    toDate.setError(null);
                    Log.d(TAG,toDateValue.toString());
                    // Setting the days
                    if(toDateValue != null){
                        setDaysBadge();
                    }
                }
                else{
                    // This text also fails to parse in validateFields, and hideDaysBadge resets
                    // dayCount to 0, so sending is refused until a valid to date is picked;
                    // toDateValue keeps its previous value.
                    toDate.setText("Click here to select date");
                    toDate.setError("Please enter a valid date");
                    hideDaysBadge();
                }
            }
        };



        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar's current year, month and day.
                new DatePickerDialog(LeaveRequestApplicationActivity.this, fromDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(LeaveRequestApplicationActivity.this, toDateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //  set adapter

        List<String> studSpinnerArray = new ArrayList<String>();
        // Spinner entries are student names in the order Student.getAll gives them; loadFromServer
        // later maps the chosen name back through Student.getStudentByNameForAPI.
        for (Student std : Student.getAll()) {
            studSpinnerArray.add(std.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, studSpinnerArray);
        // The closed spinner uses R.layout.spinner_item, while the open dropdown uses the
        // platform's standard item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        send = (FloatingActionButton)findViewById(R.id.add_request);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validation passes.
                boolean valid = validateFields();
                Log.d(TAG,"Validation result is: "+String.valueOf(valid));
                if(valid) {

                    loadFromServer(true);
                }
            }
        });

    }

    /**
     * Formats myCalendar into the given label and returns the same instant, still carrying
     * onCreate's time of day. Calendar months are zero-based while MM is one-based: day 5 with
     * month index 2 shows as 05/03 followed by the four-digit year.
     */
    private Date updateLabel(TextView date) {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.d(TAG,"calendar time: " + myCalendar.getTime().getDate() + "current time: " + new Date().getDate() + "Calendar month: " + myCalendar.getTime().getMonth() + "Current month: " + new Date().getMonth());
        date.setText(sdf.format(myCalendar.getTime()));
        return myCalendar.getTime();
    }

    /**
     * Whole days from fromDate to toDate, rounded to the nearest day, so a span an hour short
     * across a daylight-saving change still counts in full. One day is 86,400,000 ms. For example,
     * 47 hours gives 2 and minus 47 hours gives -2. Either date being null gives 0.
     */
    public static int getDaysDifference(Date fromDate, Date toDate) {
        if(fromDate == null || toDate == null) {
            Log.d("LeaveRequestApplication", "Null dates");
            return 0;
        }

        // Dividing by a double keeps the fraction for Math.round; integer division would truncate,
        // so 47 hours would count as 1 day instead of 2.
        return (int) Math.round( (toDate.getTime() - fromDate.getTime()) / (1000.0 * 60 * 60 * 24));
    }



    /**
     * The dates sent are parsed from the label text through LeaveRequest.getDateForApi, not taken
     * from fromDateValue and toDateValue.
     */
    private void loadFromServer(boolean showWheel) {
        showProgressWheel();
        LeaveApplicationApi leaveApplicationApi = new LeaveApplicationApi(this, listener);

        leaveApplicationApi.addParam("from_date", LeaveRequest.getDateForApi(fromDate.getText().toString()));
        leaveApplicationApi.addParam("to_date",LeaveRequest.getDateForApi(toDate.getText().toString()));
        leaveApplicationApi.addParam("reason",reason.getText().toString());
        // selectedStudentName stays null until the spinner reports a selection.
        leaveApplicationApi.addParam("children",Student.getStudentByNameForAPI(selectedStudentName));

        // The force flag follows network availability: true when online, false when offline.
        if (!isNetworkAvailable()) {
            leaveApplicationApi.setForceRequest(false);
        } else {
            leaveApplicationApi.setForceRequest(true);
        }
        leaveApplicationApi.fire();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Remember the selected student's name for the request
        selectedStudentName =  parent.getItemAtPosition(pos).toString();
        // Shows the chosen name as a long toast on each selection.
        Toast.makeText(getBaseContext(),selectedStudentName,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Typed to String; the success path ignores the result and only confirms to the user.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<String>() {
        @Override
        public void onSuccessResponse(RPCRequest request, String result) {

                AlertDialog.Builder adb = new AlertDialog.Builder(LeaveRequestApplicationActivity.this);
                adb.setMessage(R.string.leave_request_added_success_message);
                adb.setTitle(R.string.leave_request_added_success_title);

                adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        // RESULT_OK is what makes LeaveRequestActivity reload its list, and the
                        // screen finishes only after the user taps OK.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                adb.create().show();
            hideProgressWheel(true);

        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgressWheel(true);
            // The indefinite Snackbar stays until its action is tapped, and the action resends the
            // form by reading the current field values again.
            Snackbar.make(linearLayout,error.getErrorSummary(), Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFromServer(true);
                }
            }).show();
        }
    };
    /**
     * Checks in order: the trimmed reason must be at least 5 characters, the to label must parse
     * as dd/MM/yyyy, and dayCount must be above 0. For example, "sick" (4 characters) fails, while
     * "  ill day " trims to "ill day" (7 characters) and passes. The first failing check shows its
     * message and returns false.
     */
    public boolean validateFields(){
        Log.d("d3 value is : ",String.valueOf(dayCount));
        //reason validation
        if(reason.getText().toString().trim().length()<5) {
            Toast toastMessage = Toast.makeText(getBaseContext(), "Please write reason for leave in minimum 5 characters", Toast.LENGTH_SHORT);
            int yOffset = 0;
            int xOffset = 0;
            // Puts the toast at the top of the screen with no offset.
            toastMessage.setGravity(Gravity.TOP, xOffset, yOffset);
            toastMessage.show();
            reason.requestFocus();
            return false;
        }
        else{
            // To Date validation
            if( toDate.getText().toString() !=""){
                // Same pattern as the labels, so any date updateLabel wrote parses.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try{
                    Log.d("Validating to date",toDate.getText().toString());
                    Date parsedToDate = sdf.parse(toDate.getText().toString());
                    Log.d("Converted date is",parsedToDate.toString());
                }catch (Exception e){
                    e.printStackTrace();
                    toDate.setError("Please select To Date");
                    toDate.requestFocus();
                    Toast.makeText(this,"Please select a valid date",Toast.LENGTH_SHORT).show();
                    return false;

                }
                // From and to on the same day give a difference of 0 plus 1, so dayCount is 1 and
                // sending is allowed.
                if(dayCount > 0){
                    return true;
                }
                else {
                    // show error message
                    Toast.makeText(getBaseContext(),
                            "To Date should be same or ahead than From Date",
                            Toast.LENGTH_LONG)
                            .show();
                    toDate.setError("please check date");
                    return false;
                }
            }
            else{
                return true;
            }

        }

    }
    /**
     * Accepts myCalendar if it is after now, or if it falls on today's day, month and year. The
     * second check is needed because a picked date keeps onCreate's time of day, which is earlier
     * than now, so picking today fails after() and is accepted only by the same-day match. Any
     * earlier day is refused with a toast. getYear returns the year minus 1900 on both sides, so
     * the comparison holds.
     */
    public boolean validateFromDate(){
        Date date = new Date();
        int curDay = date.getDate();
        int curMonth = date.getMonth();
        if(myCalendar.getTime().after(new Date())){
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication", String.valueOf(myCalendar.getTime()));
            return true;
        }
        //If same day, same month and same year
        else if(myCalendar.getTime().getDate()== curDay && myCalendar.getTime().getMonth() == curMonth && myCalendar.getTime().getYear() == date.getYear()){
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication", String.valueOf(myCalendar.getTime()));
            return true;
        }
        else{
            Toast.makeText(getBaseContext(),"Please enter valid date",Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Accepts any date on or after fromDateValue. Picking the same day as the from date gives an
     * exactly equal instant, because both keep myCalendar's time of day.
     */
    public boolean validateToDate(){
        Log.d(TAG,"calendar time: " + myCalendar.getTime().getDate() + "current time: " + new Date().getDate() + "Calendar month: " + myCalendar.getTime().getMonth() + "Current month: " + new Date().getMonth());
        Log.d(TAG,"calendar time is: "+ myCalendar.getTime());
        Log.d(TAG, "d1 time is: "+ fromDateValue);
        // Only logged; the check below repeats the same test.
        Boolean val = myCalendar.getTime().after(fromDateValue)  || myCalendar.getTime().equals(fromDateValue);
        Log.d(TAG, String.valueOf(val));
        //After means future
        if(myCalendar.getTime().after(fromDateValue) || myCalendar.getTime().equals(fromDateValue)){
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication", String.valueOf(myCalendar.getTime()));
            return true;
        }
        else{
            Toast.makeText(getBaseContext(),"Please enter valid date",Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Inclusive count, difference plus one: a from date on day 10 and a to date on day 12 differ
     * by 2, so the badge shows "3 days" and a toast repeats the number.
     */
    public void setDaysBadge(){
        dayCount = getDaysDifference(fromDateValue,toDateValue);
        dayCount+=1;
        //Set on UI
        dateBadge.setText(String.format(Locale.getDefault(),"%d days", dayCount));
        dateBadge.setVisibility(View.VISIBLE);
        Toast.makeText(getBaseContext(), String.valueOf(dayCount), Toast.LENGTH_LONG).show();
    }
    /**
     * Zeroing dayCount makes validateFields refuse sending until a date is accepted again. GONE
     * also drops the badge's space from the layout, unlike the INVISIBLE set in onCreate.
     */
    public void hideDaysBadge(){
        dayCount = 0;
        dateBadge.setVisibility(View.GONE);
    }
}
