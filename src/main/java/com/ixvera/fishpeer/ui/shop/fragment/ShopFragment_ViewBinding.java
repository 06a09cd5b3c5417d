/*
 * Connects ShopFragment's title, both lists and the top spacer to views under the source view
 * through ButterKnife, and releases them on unbind. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.ixvera.fishpeer.ui.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rlvFirst = Utils.findRequiredViewAsType(source, R.id.rlv_first, "field 'rlvFirst'", RecyclerView.class);
    target.rlvSecond = Utils.findRequiredViewAsType(source, R.id.rlv_second, "field 'rlvSecond'", RecyclerView.class);
    // viewTop is a plain View, so it is found without a type cast; like the others, it throws if
    // the id is missing.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views of its layout.
    target.centerTitle = null;
    target.rlvFirst = null;
    target.rlvSecond = null;
    target.viewTop = null;
  }
}
