// Stand-in for Android-PickerView's TimePickerView (not served by any registry): a dialog of NumberPickers for the enabled fields, kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * This stub builds a plain AlertDialog of NumberPickers with fixed 确定 and 取消 buttons, unlike
 * Android-PickerView, whose TimePickerView draws its own scrolling wheel views in a pop-up panel.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mValue = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private LinearLayout mContent;
    private AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        mContext = context;
        mListener = listener;
        mType = type;
        mStart = start;
        mEnd = end;
    }

    public void show() {
        if (mDialog == null) {
            createDialog();
        }
        mDialog.show();
    }

    private void createDialog() {
        clampValue();
        mContent = new LinearLayout(mContext);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mType.length || !mType[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(mContext);
            picker.setWrapSelectorWheel(false);
            final int index = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked(index, newVal));
            mPickers[i] = picker;
            mContent.addView(picker);
            TextView label = new TextView(mContext);
            label.setText(LABELS[i]);
            mContent.addView(label);
        }
        updatePickers();
        mDialog = new AlertDialog.Builder(mContext)
                .setView(mContent)
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                    if (mListener != null) {
                        mListener.onTimeSelect(mValue.getTime(), mContent);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void onPicked(int index, int newVal) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            newVal -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month, e.g. 31 March -> February becomes the 28th/29th.
            int day = mValue.get(Calendar.DAY_OF_MONTH);
            mValue.set(Calendar.DAY_OF_MONTH, 1);
            mValue.set(field, newVal);
            mValue.set(Calendar.DAY_OF_MONTH, Math.min(day, mValue.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mValue.set(field, newVal);
        }
        clampValue();
        updatePickers();
    }

    private void clampValue() {
        if (mStart != null && mValue.before(mStart)) {
            mValue.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mEnd != null && mValue.after(mEnd)) {
            mValue.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void updatePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = mStart != null ? mStart.get(Calendar.YEAR) : mValue.get(Calendar.YEAR) - 100;
                max = mEnd != null ? mEnd.get(Calendar.YEAR) : mValue.get(Calendar.YEAR) + 100;
            } else {
                min = mValue.getActualMinimum(field);
                max = mValue.getActualMaximum(field);
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(mValue.get(field) + offset);
        }
    }
}
