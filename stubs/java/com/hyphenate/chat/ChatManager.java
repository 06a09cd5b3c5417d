// Stand-in for the Easemob customer-service SDK's ChatManager (not served by any registry): keeps sent messages in memory.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class ChatManager {

    private final List<Message> mMessages = new ArrayList<>();

    ChatManager() {
    }

    public void sendMessage(Message message, Callback callback) {
        synchronized (mMessages) {
            mMessages.add(message);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The messages sent to the given service number, oldest first. */
    public List<Message> getMessages(String toUser) {
        List<Message> result = new ArrayList<>();
        synchronized (mMessages) {
            for (Message message : mMessages) {
                if (toUser == null ? message.getTo() == null : toUser.equals(message.getTo())) {
                    result.add(message);
                }
            }
        }
        return result;
    }
}
