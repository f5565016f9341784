/*
 * Shows one chat thread and keeps it in step with the server through three RPC requests that all
 * share the StudentTeacher unwrapped from the launching intent. onCreate builds the view, routes
 * each sent bubble to sendMessageToServer and starts loadFromServer. A successful history load
 * redraws chatView from the returned MessageN list and then calls updateSeenToServer. Each request
 * reports to its own listener field, and each of the three error branches fills the shared
 * flashMessage banner and, unless the error type is NO_DATA, sets up a retry. The listeners read
 * studentTeacher and flashMessage, so they rely on onCreate having assigned both.
 */
package com.talrirex.uis.messages;

import android.os.Bundle;
import android.util.Log;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.messages.api.GetChatMessages;
import com.talrirex.uis.messages.api.SendMessage;
import com.talrirex.uis.messages.api.UpdateSeenRequest;
import com.talrirex.uis.messages.model.MessageN;
import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ChatActivity extends BaseActivity {
    private ChatView chatView;
    /**
     * Holds the last history delivered by the load listener; each successful load replaces it
     * rather than merging into it.
     */
    ArrayList<MessageN> list = new ArrayList<>();
    StudentTeacher studentTeacher;
    private FlashMessage flashMessage;

    /**
     * On success nothing is redrawn and the history is not reloaded, so the sent bubble on screen
     * is whatever chatView itself kept.
     */
    RPCRequest.OnResponseListener sendListener = new RPCRequest.OnResponseListener<String>() {
        @Override
        public void onSuccessResponse(RPCRequest request, String response) {
            Log.d("vishnu","vishnu in respone listner");

            response.equalsIgnoreCase("SUCCESS");
        }

        @Override
        public void onErrorResponse(final RPCRequest request, ResponseError error) {
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // no data: no retry button offered
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA){
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        // Retry after a failed send sends the same message again.
                        request.fire();
                        flashMessage.hide(true);
                    }
                });
            }
            flashMessage.present();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        // When the extra is absent, studentTeacher stays null: only the title falls back to the
        // generic messages title, and the requests below are still built with that null value.
        studentTeacher = Parcels.unwrap(getIntent().getParcelableExtra("StudentTeacher_PARCEL_KEY"));
        if (studentTeacher != null){
            setTitle(studentTeacher.getTeacher().getName());
        }else{
            setTitle(getString(R.string.messages_page_title));
        }
        chatView = (ChatView) findViewById(R.id.chat_view);



        // Only the typed text is passed on; the timestamp and type held in chatMessage are not
        // sent to the server.
        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
            @Override
            public boolean sendMessage(ChatMessage chatMessage) {
                sendMessageToServer(true,chatMessage.getMessage());
                Log.d("vishnu","vishnu in sendMessage");
                return true;
            }
        });
        chatView.setTypingListener(new ChatView.TypingListener() {
            @Override
            public void userStartedTyping() {

            }

            @Override
            public void userStoppedTyping() {

            }
        });

        // History is fetched once per creation and nothing here polls, so incoming messages show
        // up only after another load, such as a retry from an error banner.
        loadFromServer(true);

        this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);

    }

    /**
     * A success replaces chatView's messages with the returned history.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<MessageN>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<MessageN> response) {
            list = response;
            chatView.clearMessages();
            // A message counts as SENT when its sender id equals studentTeacher's id compared as
            // text, ignoring case; e.g. id 42 matches senderid "42" and is labelled with the
            // user's first name, while any other sender is shown as RECEIVED under the teacher's
            // name.
            for(MessageN mn: response){
                if(mn.getSenderid().equalsIgnoreCase(String.valueOf(studentTeacher.getId()))){
                    Log.d("dat tim is vvvvvv",mn.getDateTime().toString());
                    chatView.addMessage(new ChatMessage(mn.getMessage(), mn.getDateTime().getTime(), ChatMessage.Type.SENT,User.getInstance().getFirstName()));
                }else {
                    Log.d("dat tim is vvvvvv",mn.getDateTime().toString());
                    chatView.addMessage(new ChatMessage(mn.getMessage(), mn.getDateTime().getTime(), ChatMessage.Type.RECEIVED,studentTeacher.getTeacher().getName()));
                }
            }
            // The seen update is issued only after a successful load, once the returned messages
            // have been added to chatView.
            updateSeenToServer();
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA){
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        // The retry reloads the whole history, and a successful reload also
                        // repeats the seen update.
                        loadFromServer(true);
                        flashMessage.hide(true);
                    }
                });
                // An empty thread (NO_DATA) just shows the empty chat: a message over it would stay
                // after the first send.
                flashMessage.present();
            }
        }
    };

    /**
     * The flag given to setForceRequest mirrors isNetworkAvailable(): true when online, false when
     * offline; the send and seen requests below use the same rule.
     */
    private void loadFromServer(boolean forceRequest) {

        GetChatMessages getChatMessages = new GetChatMessages(this, studentTeacher, listener);

        if (!isNetworkAvailable()) {
            getChatMessages.setForceRequest(false);
        } else {
            getChatMessages.setForceRequest(true);
        }
        getChatMessages.fire();
    }

    private void sendMessageToServer(boolean forceRequest, String message) {

        SendMessage sendMessage = new SendMessage(this, studentTeacher, message, sendListener);
        if (!isNetworkAvailable()) {
            sendMessage.setForceRequest(false);
        } else {
            sendMessage.setForceRequest(true);
        }
        sendMessage.fire();
    }

    /**
     * On error, the retry reloads the history rather than repeating this request, and a successful
     * reload then fires the seen update again.
     */
    RPCRequest.OnResponseListener updateSeenListener = new RPCRequest.OnResponseListener<String>() {
        @Override
        public void onSuccessResponse(RPCRequest request, String response) {
            Log.d("vishnu","vishnu in update seen listner");

            response.equalsIgnoreCase("SUCCESS");
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA){
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        loadFromServer(true);
                        flashMessage.hide(true);
                    }
                });
            }
            flashMessage.present();
        }
    };

    private void updateSeenToServer() {
        UpdateSeenRequest updateSeenRequest = new UpdateSeenRequest(this, studentTeacher, updateSeenListener);
        if (!isNetworkAvailable()) {
            updateSeenRequest.setForceRequest(false);
        } else {
            updateSeenRequest.setForceRequest(true);
        }
        updateSeenRequest.fire();
    }
}
