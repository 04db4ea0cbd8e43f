/*
 * Binds the weekly VIP widget layout: a FrameLayout root holding a card ConstraintLayout with
 * close and hero images and title, description and timer texts. inflate builds the tree and hands
 * it to bind. bind resolves the six children in a fixed order and throws on the first absent one.
 * vipWidgetRoot is the root itself, so it and getRoot are the same view.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

public final class ViewVipWeeklyWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVipWidgetClose;

  @NonNull
  public final ImageView ivVipWidgetHero;

  @NonNull
  public final TextView tvVipWidgetDesc;

  @NonNull
  public final TextView tvVipWidgetTimer;

  @NonNull
  public final TextView tvVipWidgetTitle;

  @NonNull
  public final ConstraintLayout vipWidgetCard;

  @NonNull
  public final FrameLayout vipWidgetRoot;

  private ViewVipWeeklyWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVipWidgetClose, @NonNull ImageView ivVipWidgetHero,
      @NonNull TextView tvVipWidgetDesc, @NonNull TextView tvVipWidgetTimer,
      @NonNull TextView tvVipWidgetTitle, @NonNull ConstraintLayout vipWidgetCard,
      @NonNull FrameLayout vipWidgetRoot) {
    this.rootView = rootView;
    this.ivVipWidgetClose = ivVipWidgetClose;
    this.ivVipWidgetHero = ivVipWidgetHero;
    this.tvVipWidgetDesc = tvVipWidgetDesc;
    this.tvVipWidgetTimer = tvVipWidgetTimer;
    this.tvVipWidgetTitle = tvVipWidgetTitle;
    this.vipWidgetCard = vipWidgetCard;
    this.vipWidgetRoot = vipWidgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipWeeklyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipWeeklyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added manually afterwards, and
    // that step requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.view_vip_weekly_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipWeeklyWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.id.ivVipWidgetClose;
      // Searches each child subtree of the root, so ids nested inside vipWidgetCard are found too.
      // A view with this id that is not an ImageView throws ClassCastException here.
      ImageView ivVipWidgetClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWidgetClose == null) {
        break missingId;
      }

      id = AppResources.id.ivVipWidgetHero;
      ImageView ivVipWidgetHero = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWidgetHero == null) {
        break missingId;
      }

      id = AppResources.id.tvVipWidgetDesc;
      TextView tvVipWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipWidgetDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvVipWidgetTimer;
      TextView tvVipWidgetTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVipWidgetTimer == null) {
        break missingId;
      }

      id = AppResources.id.tvVipWidgetTitle;
      TextView tvVipWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipWidgetTitle == null) {
        break missingId;
      }

      id = AppResources.id.vipWidgetCard;
      // The card is looked up after its own contents, so when the card and its children are all
      // absent, the error names ivVipWidgetClose, the first id tried.
      ConstraintLayout vipWidgetCard = ViewBindings.findChildViewById(rootView, id);
      if (vipWidgetCard == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because findChildViewById never returns the
      // root. id is not updated, and the cast fails if the root is not a FrameLayout.
      FrameLayout vipWidgetRoot = (FrameLayout) rootView;

      return new ViewVipWeeklyWidgetBinding((FrameLayout) rootView, ivVipWidgetClose,
          ivVipWidgetHero, tvVipWidgetDesc, tvVipWidgetTimer, tvVipWidgetTitle, vipWidgetCard,
          vipWidgetRoot);
    }
    // id names the lookup that returned null. For example, a tree lacking only tvVipWidgetTimer
    // passes the first three checks and reports tvVipWidgetTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
