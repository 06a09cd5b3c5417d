// Stand-in for the Easemob kefu-easeui IntentBuilder (not served by any registry): an Intent for the stand-in ChatActivity.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {

    private final Context mContext;
    private String mServiceIMNumber;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        mServiceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        return new Intent(mContext, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_SERVICE_NUMBER, mServiceIMNumber);
    }
}
