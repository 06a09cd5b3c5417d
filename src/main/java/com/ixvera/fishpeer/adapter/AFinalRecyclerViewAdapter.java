/*
 * Base RecyclerView adapter that owns a list of items and leaves creating and binding view holders
 * to subclasses. Item count and getItem read that list. refreshList replaces its contents,
 * appendToList adds to them and clear empties them, each followed by a full notifyDataSetChanged.
 * The item click listener is only stored here; subclasses call it from their own bindings.
 */
package com.ixvera.fishpeer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类创建和绑定自己的ViewHolder，并自己分发点击
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Activity mActivity;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The list object is never replaced, only its contents, so a reference taken through getList
     * stays valid after refreshList.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public AFinalRecyclerViewAdapter(Activity activity) {
        mActivity = activity;
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // No bounds check: a position outside 0..getItemCount()-1 throws
        // IndexOutOfBoundsException.
        return mList.get(position);
    }

    public List<T> getList() {
        // Returns the live backing list. Changes made through it show only after the caller
        // triggers a notify call.
        return mList;
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the argument do not affect
     * it. A null argument just empties the adapter.
     */
    public void refreshList(List<T> list) {
        mList.clear();
        if (null != list) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument adds nothing but still redraws the whole list.
     */
    public void appendToList(List<T> list) {
        if (null != list) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Both callbacks receive the clicked view, the adapter position and the item at that position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }
}
