// Stand-in for the Easemob customer-service SDK's ChatClient (not served by any registry): always logged in, one in-memory ChatManager.
package com.hyphenate.chat;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager mChatManager = new ChatManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return true;
    }

    public ChatManager chatManager() {
        return mChatManager;
    }
}
