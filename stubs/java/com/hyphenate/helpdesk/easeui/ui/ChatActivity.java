// Stand-in for the Easemob kefu-easeui chat screen (not served by any registry): shows the service number and the messages sent to it as text.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

public class ChatActivity extends Activity {

    public static final String EXTRA_SERVICE_NUMBER = "service_im_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = getIntent().getStringExtra(EXTRA_SERVICE_NUMBER);
        StringBuilder text = new StringBuilder("客服：" + number);
        for (Message message : ChatClient.getInstance().chatManager().getMessages(number)) {
            text.append("\n\n").append(message);
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
