/*
 * Fills FishInfoActivity's view fields from a source view and wires its clickable views to
 * onViewClicked. The two-argument constructor does the lookups in order and keeps each clickable
 * view so that unbind can later clear both the activity's fields and the listeners. After unbind,
 * any activity code that uses these fields gets null.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.fishpeer.R;

/**
 * Binds the views of FishInfoActivity, including the shared title bar, and routes the five
 * clickable ones to onViewClicked. unbind undoes both.
 */
public class FishInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. null marks the bindings as released.
   */
  private FishInfoActivity target;

  /**
   * The clickable views are kept only so unbind can detach their click listeners.
   */
  private View rightTitleView;
  private View tvSelectTimeView;
  private View tvEndTimeView;
  private View tvGameView;
  private View tvSubmitView;

  @UiThread
  public FishInfoActivity_ViewBinding(FishInfoActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishInfoActivity_ViewBinding(final FishInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable id so that the raw view can be kept for unbind before it is cast.
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Fields are assigned one after another, so if a later id is missing the exception leaves the
    // earlier fields already set.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    // The cast is checked separately from the lookup, so a view of the wrong type fails here with
    // an error naming just the field.
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run. A rapid double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which lets one onViewClicked serve all five sources.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.edtSeat = Utils.findRequiredViewAsType(source, R.id.edt_seat, "field 'edtSeat'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.edtFishTicketPrice = Utils.findRequiredViewAsType(source, R.id.edt_fish_ticket_price, "field 'edtFishTicketPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // Same wiring as the right title: one debounced listener forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    // Debounced like the other clickable views, so a double tap on the end time forwards once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtWater = Utils.findRequiredViewAsType(source, R.id.edt_water, "field 'edtWater'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.edtFingerling = Utils.findRequiredViewAsType(source, R.id.edt_fingerling, "field 'edtFingerling'", EditText.class);
    target.edtFishNum = Utils.findRequiredViewAsType(source, R.id.edt_fish_num, "field 'edtFishNum'", EditText.class);
    target.edtFish = Utils.findRequiredViewAsType(source, R.id.edt_fish, "field 'edtFish'", EditText.class);
    target.edtRule = Utils.findRequiredViewAsType(source, R.id.edt_rule, "field 'edtRule'", EditText.class);
    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_game, "field 'tvGame' and method 'onViewClicked'");
    target.tvGame = Utils.castView(view, R.id.tv_game, "field 'tvGame'", TextView.class);
    tvGameView = view;
    // Game button wiring matches the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debounce also keeps a fast double tap on submit from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, with no click handling.
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is
    // nulled.
    FishInfoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The bindings are marked released before any field is touched, so the guard above trips on
    // any later call.
    this.target = null;

    // After this block, activity code that reads these fields gets null instead of the old views.
    target.ivBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.edtName = null;
    target.tv1 = null;
    target.edtSeat = null;
    target.tv2 = null;
    target.edtFishTicketPrice = null;
    target.tvSelectTime = null;
    target.tvEndTime = null;
    target.edtWater = null;
    target.tv3 = null;
    target.edtFingerling = null;
    target.edtFishNum = null;
    target.edtFish = null;
    target.edtRule = null;
    target.rlvLayout = null;
    target.tvGame = null;
    target.tvSubmit = null;
    target.tv4 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rightTitleView.setOnClickListener(null);
    // Each stored view reference is dropped after its listener is removed, so the binding keeps no
    // views after unbind.
    rightTitleView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvGameView.setOnClickListener(null);
    tvGameView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
