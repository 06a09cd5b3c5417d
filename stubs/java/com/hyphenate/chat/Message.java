// Stand-in for the Easemob customer-service SDK's Message (not served by any registry): a text message with attached contents and attributes.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only holds text, recipient, contents and attributes in memory, joined by newlines in toString;
 * unlike the SDK's message, nothing here reaches the Easemob service.
 */
public class Message {

    private final String mText;
    private final String mTo;
    private final List<Object> mContents = new ArrayList<>();
    private final Map<String, Object> mAttributes = new LinkedHashMap<>();

    private Message(String text, String to) {
        mText = text;
        mTo = to;
    }

    public static Message createTxtSendMessage(String content, String toUser) {
        return new Message(content, toUser);
    }

    public void addContent(VisitorTrack track) {
        mContents.add(track);
    }

    public void addContent(VisitorInfo info) {
        mContents.add(info);
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        mAttributes.put(key, value);
    }

    String getTo() {
        return mTo;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(mText);
        for (Object content : mContents) {
            text.append('\n').append(content);
        }
        if (!mAttributes.isEmpty()) {
            text.append('\n').append(mAttributes);
        }
        return text.toString();
    }
}
