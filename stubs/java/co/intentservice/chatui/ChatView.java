/*
 * Builds a scrolling message column over an input bar in code. Send trims the input and ignores it
 * when empty. It adds the message and clears the input only when the listener returns true.
 */
package co.intentservice.chatui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

/**
 * Stand-in for chat-ui's ChatView (co.intentservice:chat-ui, not served): a message list (sent
 * ones on the right, received ones on the left, each "sender: text"), an input and a send button.
 * Send hands the typed text to the OnSentMessageListener and shows it when the listener returns
 * true. Only the members the app calls.
 */
public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    public interface TypingListener {
        void userStartedTyping();

        void userStoppedTyping();
    }

    private final LinearLayout messages;
    private final EditText input;
    private OnSentMessageListener onSentMessageListener;
    private TypingListener typingListener;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("Type a message");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        bar.addView(send);
        addView(bar);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (typingListener != null) {
                    if (s.length() > 0) {
                        typingListener.userStartedTyping();
                    } else {
                        typingListener.userStoppedTyping();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                ChatMessage chatMessage = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT, null);
                if (onSentMessageListener != null && onSentMessageListener.sendMessage(chatMessage)) {
                    addMessage(chatMessage);
                    input.setText("");
                }
            }
        });
    }

    public void setOnSentMessageListener(OnSentMessageListener onSentMessageListener) {
        this.onSentMessageListener = onSentMessageListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void addMessage(ChatMessage chatMessage) {
        TextView row = new TextView(getContext());
        String sender = chatMessage.getSender();
        row.setText(sender == null || sender.isEmpty() ? chatMessage.getMessage() : sender + ": " + chatMessage.getMessage());
        row.setGravity(chatMessage.getType() == ChatMessage.Type.SENT ? Gravity.END : Gravity.START);
        row.setPadding(16, 8, 16, 8);
        messages.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearMessages() {
        messages.removeAllViews();
    }
}
