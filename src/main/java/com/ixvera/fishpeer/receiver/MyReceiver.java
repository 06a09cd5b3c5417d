/*
 * Handles push broadcasts by their action string. Registration ids and custom messages are only
 * logged, and a notification's arrival is ignored. When a notification is opened, a user who is
 * not logged in is sent to LoginActivity with the push extras. Otherwise the EXTRA JSON chooses
 * the screen: order detail for type "2", the message list for "1", and the main screen for any
 * other type or an empty EXTRA. Before any action is handled, every extra is written to the log
 * through printBundle.
 */
package com.ixvera.fishpeer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.fishpeer.MainActivity;
import com.ixvera.fishpeer.ui.home.activity.MessageListActivity;
import com.ixvera.fishpeer.ui.login.LoginActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderDetailActivity;
import com.ixvera.fishpeer.utils.LoginCheckUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

  /**
   * Tag for the log calls in onReceive; printBundle logs under the literal "TAG" instead.
   */
  private String TAG = "TAG";

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
      // The registration id is only logged here, not stored or sent anywhere.
      String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

      // Without a login only LoginActivity starts; the target screen needs the login first.
      if (!LoginCheckUtils.checkUserIsLogin(context)) {
        Intent intent1 = new Intent(context, LoginActivity.class);
        intent1.putExtras(bundle);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP removes
        // activities above an existing LoginActivity in its task.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
        return;
      }
      String extra = bundle.getString("cn.jpush.android.EXTRA");
      bundle.getString("cn.jpush.android.MESSAGE");
      if (!StringUtils.isEmpty(extra)) {
        try {
          JSONObject jsonObject = new JSONObject(extra);
          // Both default to empty, so a missing or null key falls to the main screen branch; e.g.
          // {"content":"42"} with no type opens MainActivity.
          String type = "";
          String content = "";
          if (jsonObject.has("type") && !jsonObject.isNull("type")) {
            type = jsonObject.getString("type");
          }
          if (jsonObject.has("content") && !jsonObject.isNull("content")) {
            content = jsonObject.getString("content");
          }
          // The type is compared as text; JSONObject.getString turns a number into text, so
          // {"type":2,"content":"1001"} opens OrderDetailActivity with id "1001".
          if ("2".equals(type)) {
            Intent intent1 = new Intent(context, OrderDetailActivity.class);
            intent1.putExtra("id", "" + content);
            // Only NEW_TASK is set here, unlike the login and main screen paths, so activities
            // already in the task are not cleared.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
          } else if ("1".equals(type)) {
            Intent intent1 = new Intent(context, MessageListActivity.class);
            // The message list receives all push extras, not the parsed content.
            intent1.putExtras(bundle);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
          }else {
            Intent intent1 = new Intent(context, MainActivity.class);
            intent1.putExtras(bundle);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }else {
        // An empty or missing EXTRA opens the main screen with the push extras attached.
        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.putExtras(bundle);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
      }

    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
      // Custom messages are only logged; nothing is shown to the user.
      Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
      // 收到通知时不做处理
    }
  }

  // 打印所有的 intent extra 数据
  private static String printBundle(Bundle bundle) {
    // Builds one "key, value" line per extra. The notification id is read as an int and the
    // connection flag as a boolean, because Bundle.getString returns null for values of other
    // types.
    StringBuilder sb = new StringBuilder();
    for (String key : bundle.keySet()) {
      if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      } else if (key.equals("cn.jpush.android.EXTRA")) {
        // An empty EXTRA is skipped with an info log instead of being parsed.
        if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
          Log.i("TAG", "This message has no Extra data");
          continue;
        }
        try {
          JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
          Iterator<String> it = json.keys();
          while (it.hasNext()) {
            String myKey = it.next().toString();
            // Each key of the EXTRA JSON gets its own line, with the value as text from optString.
            sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
          }
        } catch (JSONException e) {
          // A parse failure is only logged; the loop goes on with the remaining extras.
          Log.e("TAG", "Get message extra JSON error!");
        }
      } else {
        sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
      }
    }
    return sb.toString();
  }
}
