// Stand-in for JPush's JPushMessageReceiver (not served by any registry): a plain BroadcastReceiver base; the push service itself is not rebuilt.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
