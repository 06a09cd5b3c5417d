/*
 * Drives countdown text in TextViews with Android's CountDownTimer. The one-view constructor
 * serves halfHourTimers and the four-view constructor serves halfMillSecondTimers. Each method
 * uses only the fields its own constructor sets, so they must be paired that way. Both methods
 * read the static millisInFuture, which all instances share, so the caller sets it right before
 * starting. Each start stores its new timer in mTimer.
 */
package com.ixvera.fishpeer.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：订单 30 分钟支付剩余时间（mm:ss），秒杀结束倒计时（时、分、秒、十分之一秒）
 */
public class TimerUtil {

    /**
     * 倒计时毫秒数，调用方在创建前设置
     */
    public static long millisInFuture;

    /**
     * 30 minutes is 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    private TextView mTvTime;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private TextView mTvMillisecond;
    private CountDownTimer mTimer;

    public TimerUtil(TextView tvTime) {
        mTvTime = tvTime;
    }

    public TimerUtil(TextView tvHour, TextView tvMinute, TextView tvSecond, TextView tvMillisecond) {
        mTvHour = tvHour;
        mTvMinute = tvMinute;
        mTvSecond = tvSecond;
        mTvMillisecond = tvMillisecond;
    }

    /**
     * 支付剩余时间：millisInFuture（下单时间 − 当前时间）加 30 分钟，显示 mm:ss
     */
    public void halfHourTimers() {
        // Example: an order placed 10 minutes ago gives millisInFuture = -600000, so total =
        // 1,200,000 and the first tick shows about "20:00".
        long total = millisInFuture + HALF_HOUR;
        // An order more than 30 minutes old shows "00:00" at once, and no timer is created.
        if (total <= 0) {
            mTvTime.setText("00:00");
            return;
        }
        mTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Minutes are not capped at 59: the whole remaining time is shown as minutes and
                // seconds.
                mTvTime.setText(twoDigits(seconds / 60) + ":" + twoDigits(seconds % 60));
            }

            @Override
            public void onFinish() {
                mTvTime.setText("00:00");
            }
        };
        mTimer.start();
    }

    /**
     * 秒杀倒计时：millisInFuture 拆成时、分、秒、十分之一秒
     */
    public void halfMillSecondTimers() {
        if (millisInFuture <= 0) {
            showMillSecond(0);
            return;
        }
        // A 100 ms tick interval lets the tenths digit change on each tick.
        mTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                showMillSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showMillSecond(0);
            }
        };
        mTimer.start();
    }

    private void showMillSecond(long millis) {
        // Example with 3,723,456 ms: hours 3723456 / 3600000 = 1 → "01"; minutes 123456 / 60000 =
        // 2 → "02"; seconds 3456 / 1000 = 3 → "03"; tenths 456 / 100 = 4 → "04". Hours are not
        // capped, so 100 hours shows "100".
        mTvHour.setText(twoDigits(millis / 3600000));
        mTvMinute.setText(twoDigits(millis % 3600000 / 60000));
        mTvSecond.setText(twoDigits(millis % 60000 / 1000));
        mTvMillisecond.setText(twoDigits(millis % 1000 / 100));
    }

    private static String twoDigits(long value) {
        // %02d pads to at least two digits and never cuts longer values. Locale.CHINA keeps plain
        // ASCII digits.
        return String.format(Locale.CHINA, "%02d", value);
    }
}
