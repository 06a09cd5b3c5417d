/*
 * Connects a FirstClassifyAdapter.ExchangeClassifyViewHolder to its one nested list, rlv_second,
 * typed as a CustomRecyclerView. unbind clears that field, and a second unbind throws because
 * target is already null.
 */
package com.ixvera.fishpeer.ui.shop.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

public class FirstClassifyAdapter$ExchangeClassifyViewHolder_ViewBinding implements Unbinder {
  private FirstClassifyAdapter.ExchangeClassifyViewHolder target;

  @UiThread
  public FirstClassifyAdapter$ExchangeClassifyViewHolder_ViewBinding(
      FirstClassifyAdapter.ExchangeClassifyViewHolder target, View source) {
    this.target = target;

    // Throws if rlv_second is missing under source or is not a CustomRecyclerView.
    target.rlvSecond = Utils.findRequiredViewAsType(source, R.id.rlv_second, "field 'rlvSecond'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstClassifyAdapter.ExchangeClassifyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSecond = null;
  }
}
