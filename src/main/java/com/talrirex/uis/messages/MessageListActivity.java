/*
 * Shows the thread between the default student and their class teacher, lets the user add a
 * message, and refreshes by polling. A Handler reruns getAllMessages every second from initCron,
 * and the activity itself receives those GetAllMessages replies. onSuccessResponse sets the
 * teacher header and swaps the RecyclerView adapter only when needed. Sending goes through
 * sendMessage and the separate listener field, which on success reloads the thread and clears the
 * input, and on failure hides the send box and stops polling. Picking another student in the base
 * spinner calls onChange, which reloads at once.
 */
package com.talrirex.uis.messages;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.messages.adapter.MessageListAdapter;
import com.talrirex.uis.messages.api.GetAllMessages;
import com.talrirex.uis.messages.api.SendMessage;
import com.talrirex.uis.messages.model.MessageModel;
import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class MessageListActivity extends BaseActivity implements BaseActivity.OnStudentChangeListener, RPCRequest.OnResponseListener<ArrayList<MessageModel>> {


    RecyclerView recyclerView;
    FloatingActionButton actionSend;
    Student student;
    MessageListAdapter adapter;
    /**
     * Created on the thread that constructs the activity, so the polling runnable and the UI
     * updates it triggers run on the main thread.
     */
    final Handler handler = new Handler();
    Runnable runnable;
    TextView teacherName, teacherDetails;
    EditText message;
    FlashMessage flashMessage;
    CardView sendMessageLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ActionBarUtils.setActionBar(this, true);
        enableBaseSpinner(true);
        setTitle("Messages");
        loadBaseSpinner();
        updateActionBar();
        // The first poll is posted one second ahead and cannot run before onCreate returns on the
        // same thread, so the views looked up below exist by then.
        initCron();
        recyclerView = (RecyclerView) findViewById(R.id.rv_message_list);
        actionSend = (FloatingActionButton) findViewById(R.id.action_send);
        teacherName = (TextView) findViewById(R.id.teacherName);
        teacherDetails = (TextView) findViewById(R.id.teacherDetails);
        message = (EditText) findViewById(R.id.message);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout places adapter item 0 at the bottom of the list and fills upward.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        sendMessageLinear = (CardView) findViewById(R.id.sendMessageLinear);
        setOnStudentChangeListener(this);

        actionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so text made of spaces is still sent.
                if (!TextUtils.isEmpty(message.getText().toString())) {
                    sendMessage();
                } else {
                    message.setError("Please enter a message");
                }
            }
        });
    }

    /**
     * Sends the typed message to the default student's class teacher; the reply goes to listener.
     */
    private void sendMessage() {
        StudentTeacher studentTeacher = new StudentTeacher();
        // Only the id is filled in, taken from the default student, unlike ChatActivity, which
        // receives a full StudentTeacher.
        studentTeacher.setId(User.getDefaultStudentId());
        SendMessage sendMessage = new SendMessage(this, studentTeacher, message.getText().toString(), listener);
        sendMessage.setForceRequest(isNetworkAvailable());
        sendMessage.fire();
    }

    public RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener() {

        @Override
        public void onSuccessResponse(RPCRequest request, Object response) {
            getAllMessages();
            message.setText("");
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            // A failed send hides the send box and removes the pending poll; the retry calls
            // getAllMessages once, which can show the send box again, but nothing here reposts the
            // runnable.
            sendMessageLinear.setVisibility(View.GONE);
            handler.removeCallbacks(runnable);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // no data: no retry button offered
            if (error.getErrorType()!= RPCRequest.GSResponseType.NO_DATA){
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        flashMessage.hide(true);
                        getAllMessages();
                    }
                });
            }
            flashMessage.present();
        }
    };

    // Polls the server for messages every second
    private void initCron() {
        // The runnable reposts itself after each fire, so polling runs until its callbacks are
        // removed; a new request goes out every second whether or not the previous one has
        // answered.
        runnable = new Runnable() {
            public void run() {
                getAllMessages();
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onSuccessResponse(RPCRequest request, ArrayList<MessageModel> response) {
        // A null or empty reply leaves the header, list and send box as they were.
        if (response != null && !response.isEmpty()) {
            // Teacher and class come from the first item alone; a missing teacher clears the
            // previous student's header, list and send box.
            if (response.get(0).getClassTeacher() == null) {
                // The previous student's teacher, thread and send box go with them.
                teacherName.setText("");
                teacherDetails.setText("");
                adapter = null;
                recyclerView.setAdapter(null);
                sendMessageLinear.setVisibility(View.GONE);
                flashMessage.setTitleText("Sorry");
                flashMessage.setSubTitleText("No teacher allocated for your student.");
                flashMessage.present();
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        flashMessage.hide(true);
                        getAllMessages();
                    }
                });
            }
            else {
                teacherName.setText(response.get(0).getClassTeacher());
                // The literal already begins with a space, so class "5A" yields "5A  - Class
                // Teacher" with two spaces.
                teacherDetails.setText(String.format("%s %s", response.get(0).getClassName(), " - Class Teacher"));
                // An empty message text in the first item means there are no messages, so the list
                // is cleared and the first message can be written.
                if (response.get(0).getMessage().equals("")) {
                    sendMessageLinear.setVisibility(View.VISIBLE);
                    flashMessage.hide(false);
                    adapter = null;
                    recyclerView.setAdapter(null);
                } else {
                    // The adapter is rebuilt only when there is none yet or the message count
                    // changed; e.g. 3 items followed by 3 items keeps the old adapter, while 3
                    // followed by 4 replaces it, so once-a-second polls do not reset the list when
                    // nothing was added.
                    if (adapter == null) {
                        sendMessageLinear.setVisibility(View.VISIBLE);
                        flashMessage.hide(false);
                        adapter = new MessageListAdapter(response);
                        recyclerView.setAdapter(adapter);
                    } else if (adapter.getData().size() != response.size()) {
                        sendMessageLinear.setVisibility(View.VISIBLE);
                        flashMessage.hide(false);
                        adapter = new MessageListAdapter(response);
                        recyclerView.setAdapter(adapter);
                    }
                }

            }
        }
    }

    @Override
    public void onErrorResponse(RPCRequest request, ResponseError error) {
        // A failed poll empties the list without any banner; the next successful tick rebuilds it,
        // since adapter is now null.
        adapter = null;
        recyclerView.setAdapter(null);
    }

    private void getAllMessages() {
        // Sends sender_type "student", sender_id from the default student and school_id from the
        // default school; the response goes to this activity's own onSuccessResponse or
        // onErrorResponse.
        GetAllMessages allMessages = new GetAllMessages(getBaseContext(), this);
        allMessages.addParam("sender_type", "student");
        allMessages.addParam("sender_id", (Long) User.getDefaultStudentId());
        allMessages.addParam("school_id", School.getDefaultSchool().getId());

        if (!isNetworkAvailable()) {
            allMessages.setForceRequest(false);
        } else {
            allMessages.setForceRequest(true);
        }
        allMessages.fire();
    }

    @Override
    public void onChange() {
        loadOnlyForStudent();
        getAllMessages();
    }
    public void loadOnlyForStudent() {
        setInitialStudent();
    }
    public void setStudent(Student student) {
        this.student = student;
    }
    public void setInitialStudent() {
        // Falls back to the first stored student when the user has no default; getAllMessages
        // reads the default student id from User, not this field.
        if (User.getInstance().getDefaultStudet() != null)
            setStudent(User.getInstance().getDefaultStudet());
        else
            setStudent(Student.getAll().get(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the polling chain, so no further requests are fired
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
