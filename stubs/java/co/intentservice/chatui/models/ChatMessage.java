package co.intentservice.chatui.models;

/**
 * Stand-in for chat-ui's ChatMessage (co.intentservice:chat-ui, not served): one message of a
 * ChatView, with only the members the app calls.
 */
public class ChatMessage {

    public enum Type {
        SENT, RECEIVED
    }

    private final String message;
    private final long timestamp;
    private final Type type;
    private final String sender;

    public ChatMessage(String message, long timestamp, Type type, String sender) {
        this.message = message;
        this.timestamp = timestamp;
        this.type = type;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }
}
