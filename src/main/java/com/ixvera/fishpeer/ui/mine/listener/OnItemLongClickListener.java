/*
 * Callback for an item long press, passing its view holder, position and a view for sharing.
 */
package com.ixvera.fishpeer.ui.mine.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int pos, View shareView);
}
