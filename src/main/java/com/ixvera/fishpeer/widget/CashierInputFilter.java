/*
 * Money input filter that builds the full text as it would read after the edit, then either
 * accepts the edit by returning null or refuses it. It refuses by returning the replaced part of
 * dest, so that part stays as it was. Text without any dot is always accepted.
 */
package com.ixvera.fishpeer.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许一个小数点，且不以小数点开头，小数最多两位
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: dest "12.3" with "45" typed at the end gives "12.345", which has three decimals
        // and is refused.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        // dot == 0 blocks ".5". The second indexOf catches "1.2.3". length − dot − 1 counts the
        // digits after the dot.
        if (dot == 0 || result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2) {
            // Keeps the text that was there, i.e. the change is refused.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
