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
import android.view.Menu;
import android.view.MenuItem;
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
import com.talrirex.uis.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeUtils;
import org.parceler.Parcels;

/**
 * Edits an existing leave request passed in through the intent. The same send path is used for
 * update and cancel, chosen by cancelFlag.
 */
public class EditRequestApplicationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {


    final String TAG = getClass().getName();
    Spinner spinner;
    String selectedStudentName;
    EditText reason;

    private TextView fromDate;
    private TextView toDate;
    private TextView dateBadge;

    DateTimeUtils dateTimeUtils;

    Calendar myCalendar = null;

    Date fromDateValue, toDateValue;

    DatePickerDialog.OnDateSetListener fromDateListener,toDateListener;
    FloatingActionButton send;
    FlashMessage flashMessage;

    LeaveRequest leaveRequest;
    LinearLayout linearLayout;
    String status = "LEAVE_REQUEST_SAVED_SUCCESSFULLY";


    /**
     * Number of whole days between two dates
     * @param fromDate
     * @param toDate
     * @return
     */
    public static int getDaysDifference(Date fromDate,Date toDate) {
        // Rounded to the nearest day, so a gap an hour short across a daylight-saving change still
        // counts in full. A toDate earlier than fromDate gives a negative result, and a null date
        // gives 0.
        if (fromDate!=null && toDate!=null) {
            return (int) Math.round((toDate.getTime() - fromDate.getTime()) / 86400000.0);
        }

        Log.d("LeaveRequestApplication","Null dates");
        return 0;

    }

    /**
     * Stays 0 until setDaysBadge runs, and goes back to 0 when a picked date is refused.
     * validateFields refuses to send while it is 0, so a valid date must be picked before sending.
     */
    int dayCount=0; // For Number of days difference

    /**
     * On success response and error response, we handle the response
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<String>() {

        // The activity finishes with RESULT_OK only when the user taps OK on the dialog.
        @Override
        public void onSuccessResponse(RPCRequest request, String response) {
            // Alert dialog on successfull request added
            AlertDialog.Builder builder = new AlertDialog.Builder(EditRequestApplicationActivity.this);
            builder.setMessage(R.string.leave_request_update_success_message);
            builder.setTitle(R.string.leave_request_added_success_title);

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    EditRequestApplicationActivity.this.setResult(RESULT_OK, new Intent());
                    EditRequestApplicationActivity.this.finish();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

            hideProgressWheel(true);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError exception) {
            hideProgressWheel(true); // Disable progress wheel

            // Show error message
            Snackbar.make(linearLayout,R.string.leave_request_no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry re-sends the current form values and cancelFlag, so
                            // retrying a cancel sends a cancel again.
                            loadFromServer(true);
                        }
                    })
                    .show();
        }
    };

    int cancelFlag=0; // Flag to decide what to send in update_flag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_request_application);

        // The extra must be present. leaveRequest is used below without a null check.
        leaveRequest = Parcels.unwrap(getIntent().getParcelableExtra(LeaveRequest.PARCEL_KEY));

        // Setting action bar specs from utils class
        ActionBarUtils.setActionBar(EditRequestApplicationActivity.this,true);
        updateActionBar(); // Custom action bar back, title and logo

        setTitle("Apply Leave");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String strDate = sdf.format(new Date());


        // One calendar is shared by both pickers. Each picker opens on the date last chosen in
        // either of them, and that date feeds the next validation.
        myCalendar = Calendar.getInstance();

        // Initializing leave message TextView
        reason = (EditText) findViewById(R.id.reason_text);
        reason.setHintTextColor(ContextCompat.getColor(EditRequestApplicationActivity.this, R.color.white));
        reason.setTextColor(ContextCompat.getColor(EditRequestApplicationActivity.this, R.color.white));

        // Initializing Student Spinner
        spinner = (Spinner)findViewById(R.id.stud_spinner);
        linearLayout = (LinearLayout)findViewById(R.id.linearlayout);
        spinner.setOnItemSelectedListener(this);

        // Initializing date badge
        dateBadge = (TextView) findViewById(R.id.date_badge);
        dateBadge.setVisibility(View.INVISIBLE);


        // Initializing TextViews
        fromDate = (TextView) findViewById(R.id.from_date);
        toDate = (TextView) findViewById(R.id.to_date);


        // The labels, fromDateValue and toDateValue start from the request's stored dates, and the pickers pick at
        // midnight like them, so the day count runs from the stored dates.
        setDate(fromDate,leaveRequest.getFrom_date());
        setDate(toDate,leaveRequest.getTo_date());
        reason.setText(leaveRequest.getReason());


        fromDateValue = Utils.getDateFromAPI(leaveRequest.getFrom_date());
        toDateValue = Utils.getDateFromAPI(leaveRequest.getTo_date());
        if (fromDateValue != null) {
            myCalendar.setTime(fromDateValue);
        }
        setDaysBadge();


        // Date picker listener for the from date
        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The calendar must be updated before validateFromDate, which reads it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // A from-date pick updates the badge only if a to-date was already picked.
                if (validateFromDate()) {
                    fromDateValue = updateLabel(fromDate); // Set text of from date
                    fromDate.setError(null);

                    // Calculate days difference between from date and to date
                    if (fromDateValue!=null && toDateValue!=null) {
                        setDaysBadge();
                    }

                } else {
                    // If entered date not valid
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

                if (validateToDate()) {
                    toDateValue = updateLabel(toDate);
                    toDate.setError(null);

                    Log.d(TAG,toDateValue.toString());
                    // Calculate days difference between from date and to date
                    if (toDateValue!=null) {
                        setDaysBadge();
                    }
                } else {
                    // If not valid date
                    toDate.setText("Click here to select date");
                    toDate.setError("Please enter a valid date");
                    hideDaysBadge();
                }


            }
        };
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(EditRequestApplicationActivity.this, fromDateListener,myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(EditRequestApplicationActivity.this, toDateListener,myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });




        List<String> list = new ArrayList<String>();
        Iterator<Student> studentIterator = Student.getAll().iterator();

        while (studentIterator.hasNext()) {
            Student s = studentIterator.next();
            list.add(s.getName());
        }



        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, list);
        // getPosition returns -1 if the request's student name is not in the list.
        int pos = adapter.getPosition(leaveRequest.getStudent().getName());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(pos);


        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        send = (FloatingActionButton) findViewById(R.id.add_request);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean valid = validateFields();
                Log.d(TAG,"Validation result is: "+valid);

                if (valid) { // If validation succeeds, load data from server
                    cancelFlag=0; // Send updates; only the cancel menu's OK sends a cancel
                    loadFromServer(true);
                }

            }
        });

    }

    /**
     * To update the text of TextViews
     * @param tv
     * @return
     */
    private Date updateLabel(TextView tv) {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.d(TAG,"calendar time: "+myCalendar.getTime().getDate()+"current time: "+(new Date()).getDate()+
                "Calendar month: "+myCalendar.getTime().getMonth()+"Current month: "+(new Date()).getMonth());
        tv.setText(sdf.format(myCalendar.getTime()));
        return myCalendar.getTime();

    }

    private void setDate(TextView tv, String apiDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date date = Utils.getDateFromAPI(apiDate);
            Log.d(TAG,"date object is: "+date.toString());
            tv.setText(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * To add data on to server when validation is done on app side.
     */
    private void loadFromServer(boolean force) {
        showProgressWheel();

        LeaveApplicationApi api = new LeaveApplicationApi(EditRequestApplicationActivity.this, listener);
        api.addParam("from_date", LeaveRequest.getDateForApi(fromDate.getText().toString()));
        api.addParam("to_date", LeaveRequest.getDateForApi(toDate.getText().toString()));
        api.addParam("reason", reason.getText().toString());
        // selectedStudentName is filled by onItemSelected, which runs once the spinner selection above takes
        // effect.
        api.addParam("children", Student.getStudentByNameForAPI(selectedStudentName));
        api.addParam("leave_request_id",leaveRequest.getId());

        // cancelFlag is 1 for a confirmed cancel and its retries; the send button sets it back to
        // 0.
        if (cancelFlag==1) {
            api.addParam("update_flag","cancel");
        } else {
            api.addParam("update_flag","update");
        }

        // If no internet, fetch objects from cache
        if (!isNetworkAvailable()) {
            api.setForceRequest(false);
        } else {
            // Else force the api to bypass the cache
            api.setForceRequest(true); //set force request
        }

        api.fire();
    }

    /**
     * Various other methods overrided from implementations
     * @param parent
     * @param view
     * @param pos
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        selectedStudentName = parent.getItemAtPosition(pos).toString();
        Toast.makeText(getBaseContext(), selectedStudentName, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * To validate the form fields
     * @return
     */
    public boolean validateFields() {
        // Checks run in this order: a reason of at least 5 characters after trimming, a non-empty
        // to-date, then a positive day count. Because of the +1 in setDaysBadge, a same-day range
        // counts as 1 and passes.
        if (reason.getText().toString().trim().length() < 5) {
            Toast.makeText(getBaseContext(), "Please write reason for leave in minimum 5 characters", Toast.LENGTH_LONG).show();
            reason.requestFocus();
            return false;
        } else if (toDate.getText().toString().isEmpty()) {
            toDate.setError("Please select To Date");
            toDate.requestFocus();
            return false;
        } else if (dayCount<=0) {
            Toast.makeText(getBaseContext(), "To Date should be same or ahead than From Date", Toast.LENGTH_LONG).show();
            toDate.setError("please check date");
            return false;
        }
        return true;
    }

    /**
     * To validate from-date field
     * @return
     */
    public boolean validateFromDate() {
        // Today's day of month and month
        int todayDay = (new Date()).getDate();
        int todayMonth = (new Date()).getMonth();

        // Accepts any moment after now, and today itself.
        if (myCalendar.getTime().after(new Date())) {
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication",String.valueOf(myCalendar.getTime()));
            return true;
        } else if ((myCalendar.getTime().getDate())==todayDay && (myCalendar.getTime().getMonth())==todayMonth && (myCalendar.getTime().getYear())==(new Date()).getYear()) {
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication",String.valueOf(myCalendar.getTime()));
            return true;
        } else {
            Toast.makeText(getBaseContext(),"Please enter valid date", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * To validate to-date field
     * @return
     */
    public boolean validateToDate() {
        Log.d(TAG,"calendar time: "+myCalendar.getTime().getDate()+"current time: "+(new Date()).getDate()+
                "Calendar month: "+myCalendar.getTime().getMonth()+"Current month: "+(new Date()).getMonth());
        Log.d(TAG, "calendar time is: " + myCalendar.getTime());
        Log.d(TAG, "d1 time is: " + fromDateValue);
        Log.d(TAG, String.valueOf(myCalendar.getTime().after(fromDateValue) || myCalendar.getTime().equals(fromDateValue)));

        // The to-date must be at or after fromDateValue as an instant; both are at midnight.
        if (myCalendar.getTime().after(fromDateValue) || myCalendar.getTime().equals(fromDateValue)) {
            Log.d(TAG,"Valid date entered");
            Log.d("LeaveRequestApplication",String.valueOf(myCalendar.getTime()));
            return true;
        }
        else {
            Toast.makeText(getBaseContext(),"Please enter valid date", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public void setDaysBadge() {
        dayCount= getDaysDifference(fromDateValue,toDateValue);
        // For example, picking the 10th and then the 12th at the same time of day gives 2 + 1 = 3
        // days.
        dayCount+=1; // Including 1st day and last day, formula will give 1 day less count
        dateBadge.setText(dayCount+" days");
        dateBadge.setVisibility(View.VISIBLE);
        Toast.makeText(getBaseContext(),String.valueOf(dayCount),Toast.LENGTH_LONG).show();
    }

    public void hideDaysBadge() {
        dayCount=0;
        dateBadge.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cancel_leave_request, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cancelling asks for confirmation through the snackbar. Only its OK button sets
        // cancelFlag and sends.
        if (item.getItemId() == R.id.cancel_leave) {
            Snackbar.make(linearLayout,R.string.leave_request_cancel, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelFlag=1;
                            loadFromServer(true);
                        }
                    })
                    .show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
