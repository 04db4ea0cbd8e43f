/*
 * Binds the VIP paywall layout, whose root is a FrameLayout, to typed fields for each of its
 * required views. Either inflate overload inflates the layout and hands the root to bind; bind can
 * also be called on a root inflated elsewhere. bind looks up each view by id in a fixed order and
 * builds the instance only if none is missing; otherwise it throws a NullPointerException naming
 * the first absent id. The root is exposed twice, through getRoot() and the vipPaywallRoot field,
 * as the same object.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

public final class ActivityVipPaywallBinding implements ViewBinding {
  /**
   * The same FrameLayout as vipPaywallRoot, since bind passes the root into both constructor
   * slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnVipClose;

  @NonNull
  public final LinearLayout btnVipStartTrial;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final ImageView ivVipHero;

  @NonNull
  public final TextView tvVipCancel;

  @NonNull
  public final TextView tvVipCta;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipLegal;

  @NonNull
  public final TextView tvVipPerWeek;

  @NonNull
  public final TextView tvVipPlanTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipThen;

  @NonNull
  public final TextView tvVipTimer;

  @NonNull
  public final TextView tvVipTrialBadge;

  @NonNull
  public final LinearLayout vipCancelRow;

  @NonNull
  public final LinearLayout vipCard;

  @NonNull
  public final FrameLayout vipCardFrame;

  /**
   * A ConstraintLayout somewhere below the FrameLayout root, found by id like the other children,
   * unlike the root itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vipContent;

  /**
   * Filled by casting the root rather than by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout vipPaywallRoot;

  @NonNull
  public final LinearLayout vipTimerPill;

  /**
   * Called only from bind after all lookups succeed. The argument order in bind must match this
   * list, because neighbouring parameters of the same type would accept a swapped view without a
   * compile error.
   */
  private ActivityVipPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnVipClose, @NonNull LinearLayout btnVipStartTrial,
      @NonNull ImageView ivVipBg, @NonNull ImageView ivVipHero, @NonNull TextView tvVipCancel,
      @NonNull TextView tvVipCta, @NonNull TextView tvVipDesc, @NonNull TextView tvVipLegal,
      @NonNull TextView tvVipPerWeek, @NonNull TextView tvVipPlanTitle,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipThen, @NonNull TextView tvVipTimer,
      @NonNull TextView tvVipTrialBadge, @NonNull LinearLayout vipCancelRow,
      @NonNull LinearLayout vipCard, @NonNull FrameLayout vipCardFrame,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout vipContent,
      @NonNull FrameLayout vipPaywallRoot, @NonNull LinearLayout vipTimerPill) {
    this.rootView = rootView;
    this.btnVipClose = btnVipClose;
    this.btnVipStartTrial = btnVipStartTrial;
    this.ivVipBg = ivVipBg;
    this.ivVipHero = ivVipHero;
    this.tvVipCancel = tvVipCancel;
    this.tvVipCta = tvVipCta;
    this.tvVipDesc = tvVipDesc;
    this.tvVipLegal = tvVipLegal;
    this.tvVipPerWeek = tvVipPerWeek;
    this.tvVipPlanTitle = tvVipPlanTitle;
    this.tvVipPrice = tvVipPrice;
    this.tvVipThen = tvVipThen;
    this.tvVipTimer = tvVipTimer;
    this.tvVipTrialBadge = tvVipTrialBadge;
    this.vipCancelRow = vipCancelRow;
    this.vipCard = vipCard;
    this.vipCardFrame = vipCardFrame;
    this.vipContent = vipContent;
    this.vipPaywallRoot = vipPaywallRoot;
    this.vipTimerPill = vipTimerPill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Here parent only supplies layout params, and
    // attaching happens on the next lines.
    View root = inflater.inflate(AppResources.layout.activity_vip_paywall, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent. Because
      // attaching comes before bind, the root stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root. Any other type fails with ClassCastException
   * at the vipPaywallRoot cast, which is reached only after vipContent has been found.
   */
  @NonNull
  public static ActivityVipPaywallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // On a failed lookup, break jumps past the return with id still set to that view's id.
    // Example: with btnVipClose and btnVipStartTrial present but ivVipBg absent, the message names
    // ivVipBg and the later ids are never checked.
    missingId: {
      id = AppResources.id.btnVipClose;
      FrameLayout btnVipClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVipClose == null) {
        break missingId;
      }

      id = AppResources.id.btnVipStartTrial;
      LinearLayout btnVipStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnVipStartTrial == null) {
        break missingId;
      }

      id = AppResources.id.ivVipBg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = AppResources.id.ivVipHero;
      ImageView ivVipHero = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHero == null) {
        break missingId;
      }

      id = AppResources.id.tvVipCancel;
      TextView tvVipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCancel == null) {
        break missingId;
      }

      id = AppResources.id.tvVipCta;
      TextView tvVipCta = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCta == null) {
        break missingId;
      }

      id = AppResources.id.tvVipDesc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvVipLegal;
      TextView tvVipLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLegal == null) {
        break missingId;
      }

      id = AppResources.id.tvVipPerWeek;
      TextView tvVipPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPerWeek == null) {
        break missingId;
      }

      id = AppResources.id.tvVipPlanTitle;
      TextView tvVipPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPlanTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = AppResources.id.tvVipThen;
      TextView tvVipThen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipThen == null) {
        break missingId;
      }

      id = AppResources.id.tvVipTimer;
      TextView tvVipTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTimer == null) {
        break missingId;
      }

      id = AppResources.id.tvVipTrialBadge;
      TextView tvVipTrialBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTrialBadge == null) {
        break missingId;
      }

      id = AppResources.id.vipCancelRow;
      LinearLayout vipCancelRow = ViewBindings.findChildViewById(rootView, id);
      if (vipCancelRow == null) {
        break missingId;
      }

      id = AppResources.id.vipCard;
      LinearLayout vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = AppResources.id.vipCardFrame;
      FrameLayout vipCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipCardFrame == null) {
        break missingId;
      }

      id = AppResources.id.vipContent;
      androidx.constraintlayout.widget.ConstraintLayout vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      // Sits between the lookups, so a root of the wrong type is detected only when every view
      // before it was found; vipTimerPill is still checked afterwards.
      FrameLayout vipPaywallRoot = (FrameLayout) rootView;

      id = AppResources.id.vipTimerPill;
      LinearLayout vipTimerPill = ViewBindings.findChildViewById(rootView, id);
      if (vipTimerPill == null) {
        break missingId;
      }

      return new ActivityVipPaywallBinding((FrameLayout) rootView, btnVipClose, btnVipStartTrial,
          ivVipBg, ivVipHero, tvVipCancel, tvVipCta, tvVipDesc, tvVipLegal, tvVipPerWeek,
          tvVipPlanTitle, tvVipPrice, tvVipThen, tvVipTimer, tvVipTrialBadge, vipCancelRow, vipCard,
          vipCardFrame, vipContent, vipPaywallRoot, vipTimerPill);
    }
    // Converts the numeric id to its resource name for the message. An id unknown to these
    // resources would throw Resources.NotFoundException from this call instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
