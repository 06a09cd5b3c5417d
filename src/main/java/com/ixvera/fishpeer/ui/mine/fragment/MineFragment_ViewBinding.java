/*
 * Connects a MineFragment to the views of its layout and routes their clicks back to it. The
 * constructor looks up each required view by id under the given root and stores it in a field of
 * the target. For clickable views it also keeps the view here and attaches a listener that
 * forwards to target.onViewClicked. unbind reverses all of this: it clears the target's view
 * fields, detaches every listener and drops the target, so it must follow a completed constructor
 * and can run only once. All work assumes the UI thread.
 */
package com.ixvera.fishpeer.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.fishpeer.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each view that receives a click listener is also held here, apart from the target's fields, so
   * unbind can reach it to detach the listener. This matters for three of them (all order,
   * question, collection), which have no field on the target at all.
   */
  private View ivSettingView;

  private View tvVipRuleView;

  private View llytInfoView;

  private View tvCommissionRuleView;

  private View llytCommissionView;

  private View tvFishRuleView;

  private View llytFishView;

  private View rlytPayView;

  private View rlytDeliverView;

  private View rlytDriverView;

  private View rlytEvaluateView;

  private View rlytCompleteView;

  private View tvMyFishView;

  private View tvTicketView;

  private View tvInvitationView;

  private View tvAllOrderView;

  private View tvQuestionView;

  private View tvCollectionView;

  /**
   * Every lookup below throws when it fails, so a layout that lacks one of these ids, or holds one
   * with the wrong widget type, stops binding partway. Fields set before the failure stay set, and
   * no later listener is attached.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view: it is found untyped, cast for the target's
    // field, stored here and then wired.
    View view;
    // Only the View type is needed, so no cast is done; a missing id throws an exception whose
    // message includes the quoted description.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description names both the field and the click method, so an error message points at
    // whichever binding needed this id.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the fragment once. The listener captures the final constructor parameter rather than
    // this.target, so it keeps calling the fragment until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method and passes itself, so the fragment must tell
        // the buttons apart from the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    // Lookup and cast are combined; if a view of another class sits at this id, binding fails with
    // the description in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_rule, "field 'tvVipRule' and method 'onViewClicked'");
    target.tvVipRule = Utils.castView(view, R.id.tv_vip_rule, "field 'tvVipRule'", TextView.class);
    tvVipRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_info, "field 'llytInfo' and method 'onViewClicked'");
    target.llytInfo = Utils.castView(view, R.id.llyt_info, "field 'llytInfo'", LinearLayout.class);
    llytInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commission_rule, "field 'tvCommissionRule' and method 'onViewClicked'");
    target.tvCommissionRule = Utils.castView(view, R.id.tv_commission_rule, "field 'tvCommissionRule'", TextView.class);
    tvCommissionRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_commission, "field 'llytCommission' and method 'onViewClicked'");
    target.llytCommission = Utils.castView(view, R.id.llyt_commission, "field 'llytCommission'", LinearLayout.class);
    llytCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFish = Utils.findRequiredViewAsType(source, R.id.tv_fish, "field 'tvFish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fish_rule, "field 'tvFishRule' and method 'onViewClicked'");
    target.tvFishRule = Utils.castView(view, R.id.tv_fish_rule, "field 'tvFishRule'", TextView.class);
    tvFishRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_fish, "field 'llytFish' and method 'onViewClicked'");
    target.llytFish = Utils.castView(view, R.id.llyt_fish, "field 'llytFish'", LinearLayout.class);
    llytFishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views such as this one are bound for reading and updating. They get no listener
    // and so no entry among the stored views.
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    // Each order-status row follows the same pattern: two text views for display, then the
    // enclosing RelativeLayout as the click target.
    view = Utils.findRequiredView(source, R.id.rlyt_pay, "field 'rlytPay' and method 'onViewClicked'");
    target.rlytPay = Utils.castView(view, R.id.rlyt_pay, "field 'rlytPay'", RelativeLayout.class);
    rlytPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'tvDeliver'", TextView.class);
    target.tvDeliverNum = Utils.findRequiredViewAsType(source, R.id.tv_deliver_num, "field 'tvDeliverNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_deliver, "field 'rlytDeliver' and method 'onViewClicked'");
    target.rlytDeliver = Utils.castView(view, R.id.rlyt_deliver, "field 'rlytDeliver'", RelativeLayout.class);
    rlytDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvDriverNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_num, "field 'tvDriverNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_driver, "field 'rlytDriver' and method 'onViewClicked'");
    target.rlytDriver = Utils.castView(view, R.id.rlyt_driver, "field 'rlytDriver'", RelativeLayout.class);
    rlytDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_evaluate, "field 'rlytEvaluate' and method 'onViewClicked'");
    target.rlytEvaluate = Utils.castView(view, R.id.rlyt_evaluate, "field 'rlytEvaluate'", RelativeLayout.class);
    rlytEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tvCompleteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_complete, "field 'rlytComplete' and method 'onViewClicked'");
    target.rlytComplete = Utils.castView(view, R.id.rlyt_complete, "field 'rlytComplete'", RelativeLayout.class);
    rlytCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three text views are both fields on the fragment and click targets. The rows above are
    // different: there the text children are display only and the layout takes the click.
    view = Utils.findRequiredView(source, R.id.tv_my_fish, "field 'tvMyFish' and method 'onViewClicked'");
    target.tvMyFish = Utils.castView(view, R.id.tv_my_fish, "field 'tvMyFish'", TextView.class);
    tvMyFishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket' and method 'onViewClicked'");
    target.tvTicket = Utils.castView(view, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    tvTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    tvInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the method is bound here. The view is neither cast nor stored on the target, the
    // description mentions no field, and the only reference kept is tvAllOrderView, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClicked'");
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still null the fragment's fields.
    MineFragment target = this.target;
    // A second call finds null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the remaining steps, so even if a later step threw, a retry
    // would fail at once instead of repeating part of the work.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object lives on. Fragment code that reads these fields after unbind sees null.
    target.viewTop = null;
    target.ivSetting = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvVipRule = null;
    target.llytInfo = null;
    target.tvCommission = null;
    target.tvCommissionRule = null;
    target.llytCommission = null;
    target.tvFish = null;
    target.tvFishRule = null;
    target.llytFish = null;
    target.rlytTop = null;
    target.tvPay = null;
    target.tvPayNum = null;
    target.rlytPay = null;
    target.tvDeliver = null;
    target.tvDeliverNum = null;
    target.rlytDeliver = null;
    target.tvDriver = null;
    target.tvDriverNum = null;
    target.rlytDriver = null;
    target.tvEvaluate = null;
    target.tvEvaluateNum = null;
    target.rlytEvaluate = null;
    target.tvComplete = null;
    target.tvCompleteNum = null;
    target.rlytComplete = null;
    target.tvMyFish = null;
    target.tvTicket = null;
    target.tvInvitation = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the fragment; the stored view is then dropped as well. These calls assume the constructor
    // finished, because a stored view that is still null would throw here.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvVipRuleView.setOnClickListener(null);
    tvVipRuleView = null;
    llytInfoView.setOnClickListener(null);
    llytInfoView = null;
    tvCommissionRuleView.setOnClickListener(null);
    tvCommissionRuleView = null;
    llytCommissionView.setOnClickListener(null);
    llytCommissionView = null;
    tvFishRuleView.setOnClickListener(null);
    tvFishRuleView = null;
    llytFishView.setOnClickListener(null);
    llytFishView = null;
    rlytPayView.setOnClickListener(null);
    rlytPayView = null;
    rlytDeliverView.setOnClickListener(null);
    rlytDeliverView = null;
    rlytDriverView.setOnClickListener(null);
    rlytDriverView = null;
    rlytEvaluateView.setOnClickListener(null);
    rlytEvaluateView = null;
    rlytCompleteView.setOnClickListener(null);
    rlytCompleteView = null;
    tvMyFishView.setOnClickListener(null);
    tvMyFishView = null;
    tvTicketView.setOnClickListener(null);
    tvTicketView = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
    // The three method-only views are released the same way as the others; they had no fragment
    // field to clear above.
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
  }
}
