/*
 * Plain ViewHolder used as the holder type by AFinalRecyclerViewAdapter and its subclasses.
 */
package com.ixvera.fishpeer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
