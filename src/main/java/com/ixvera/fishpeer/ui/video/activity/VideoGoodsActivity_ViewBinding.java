/*
 * Connects VideoGoodsActivity's vpVideo field to the vp_video view and clears that field again on
 * unbind.
 */
package com.ixvera.fishpeer.ui.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.widget.VerticalViewPager;

public class VideoGoodsActivity_ViewBinding implements Unbinder {
  private VideoGoodsActivity target;

  @UiThread
  public VideoGoodsActivity_ViewBinding(VideoGoodsActivity target) {
    // Searches the window's decor view, so vp_video can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGoodsActivity_ViewBinding(VideoGoodsActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if vp_video is absent or is not a VerticalViewPager,
    // and the quoted field name appears in that error.
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind call throw.
    this.target = null;

    target.vpVideo = null;
  }
}
