/*
 * Gives typed access to the views of the dialog_vip_reminder layout, whose root is a FrameLayout.
 * inflate creates the tree and hands the root to bind. bind resolves seven required descendants by
 * id in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it builds an unchanging instance through the private constructor.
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

public final class DialogVipReminderBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot. It is a different view from vipReminderBox,
   * which is also a FrameLayout but is found by id below the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVipReminderClose;

  @NonNull
  public final ImageView ivVipReminderHero;

  @NonNull
  public final TextView tvVipReminderDesc;

  @NonNull
  public final TextView tvVipReminderTimer;

  @NonNull
  public final TextView tvVipReminderTitle;

  @NonNull
  public final FrameLayout vipReminderBox;

  @NonNull
  public final ConstraintLayout vipReminderCard;

  private DialogVipReminderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVipReminderClose, @NonNull ImageView ivVipReminderHero,
      @NonNull TextView tvVipReminderDesc, @NonNull TextView tvVipReminderTimer,
      @NonNull TextView tvVipReminderTitle, @NonNull FrameLayout vipReminderBox,
      @NonNull ConstraintLayout vipReminderCard) {
    this.rootView = rootView;
    this.ivVipReminderClose = ivVipReminderClose;
    this.ivVipReminderHero = ivVipReminderHero;
    this.tvVipReminderDesc = tvVipReminderDesc;
    this.tvVipReminderTimer = tvVipReminderTimer;
    this.tvVipReminderTitle = tvVipReminderTitle;
    this.vipReminderBox = vipReminderBox;
    this.vipReminderCard = vipReminderCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes have no parent to create
    // LayoutParams from, so whoever adds the view later must set its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then calling addView, gives the root
    // parent-derived LayoutParams whether or not it ends up attached.
    View root = inflater.inflate(AppResources.layout.dialog_vip_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipReminderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order, so when several children are absent only the first one in this
    // sequence is named.
    missingId: {
      id = AppResources.id.ivVipReminderClose;
      ImageView ivVipReminderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipReminderClose == null) {
        break missingId;
      }

      id = AppResources.id.ivVipReminderHero;
      ImageView ivVipReminderHero = ViewBindings.findChildViewById(rootView, id);
      if (ivVipReminderHero == null) {
        break missingId;
      }

      id = AppResources.id.tvVipReminderDesc;
      TextView tvVipReminderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipReminderDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvVipReminderTimer;
      TextView tvVipReminderTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVipReminderTimer == null) {
        break missingId;
      }

      id = AppResources.id.tvVipReminderTitle;
      TextView tvVipReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipReminderTitle == null) {
        break missingId;
      }

      id = AppResources.id.vipReminderBox;
      FrameLayout vipReminderBox = ViewBindings.findChildViewById(rootView, id);
      if (vipReminderBox == null) {
        break missingId;
      }

      id = AppResources.id.vipReminderCard;
      ConstraintLayout vipReminderCard = ViewBindings.findChildViewById(rootView, id);
      if (vipReminderCard == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // of another class.
      return new DialogVipReminderBinding((FrameLayout) rootView, ivVipReminderClose,
          ivVipReminderHero, tvVipReminderDesc, tvVipReminderTimer, tvVipReminderTitle,
          vipReminderBox, vipReminderCard);
    }
    // Example: if only tvVipReminderTimer is absent, the first three lookups succeed and the
    // fourth breaks out with id set to AppResources.id.tvVipReminderTimer, whose resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
