/*
 * Shows a titled AlertDialog that lists the given strings and reports the tapped row's text and
 * index to the callback.
 */
package com.ixvera.fishpeer.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * 列表选择弹框
 */
public class ShowListUtils {

    public static void show(Context context, String title, final List<String> list, final OnSelectItem onSelectItem) {
        // The list is copied into an array for the dialog rows. Row indexes therefore match list
        // positions only while the list is not changed during the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callback is allowed; tapping a row then only closes the dialog.
                        if (onSelectItem != null) {
                            // which is the tapped row's index, so list.get(which) returns the same
                            // text that row shows.
                            onSelectItem.onCallback(list.get(which), which);
                        }
                    }
                })
                .show();
    }

    public interface OnSelectItem {
        void onCallback(String content, int position);
    }
}
