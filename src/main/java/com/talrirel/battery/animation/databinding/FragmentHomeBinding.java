/*
 * Gives typed access to the views of the fragment_home layout: a ConstraintLayout root and eight
 * required descendants, including Material components, a TabLayout and a ViewPager2. inflate
 * creates the tree and passes its root to bind. bind looks each child up by id and throws on the
 * first that is absent. Otherwise it returns an instance whose public fields stay fixed.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.AppResources;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTurnOnInternet;

  @NonNull
  public final LinearLayout enableEmojiCard;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ProgressBar progressCategories;

  @NonNull
  public final MaterialSwitch switchEnableBatteryEmojiHome;

  @NonNull
  public final TabLayout tabCategories;

  @NonNull
  public final TextView tvEnableEmoji;

  @NonNull
  public final ViewPager2 vpEmojiCategories;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTurnOnInternet, @NonNull LinearLayout enableEmojiCard,
      @NonNull LinearLayout noInternetLayout, @NonNull ProgressBar progressCategories,
      @NonNull MaterialSwitch switchEnableBatteryEmojiHome, @NonNull TabLayout tabCategories,
      @NonNull TextView tvEnableEmoji, @NonNull ViewPager2 vpEmojiCategories) {
    this.rootView = rootView;
    this.btnTurnOnInternet = btnTurnOnInternet;
    this.enableEmojiCard = enableEmojiCard;
    this.noInternetLayout = noInternetLayout;
    this.progressCategories = progressCategories;
    this.switchEnableBatteryEmojiHome = switchEnableBatteryEmojiHome;
    this.tabCategories = tabCategories;
    this.tvEnableEmoji = tvEnableEmoji;
    this.vpEmojiCategories = vpEmojiCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive the root's LayoutParams.
    // attachToRoot stays false and addView below does the attaching, which makes a non-null parent
    // a precondition when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup skips the return at the end of this block and lands on the throw,
    // with id naming the failed lookup.
    missingId: {
      id = AppResources.id.btnTurnOnInternet;
      MaterialButton btnTurnOnInternet = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnInternet == null) {
        break missingId;
      }

      id = AppResources.id.enableEmojiCard;
      LinearLayout enableEmojiCard = ViewBindings.findChildViewById(rootView, id);
      if (enableEmojiCard == null) {
        break missingId;
      }

      id = AppResources.id.noInternetLayout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = AppResources.id.progressCategories;
      ProgressBar progressCategories = ViewBindings.findChildViewById(rootView, id);
      if (progressCategories == null) {
        break missingId;
      }

      id = AppResources.id.switchEnableBatteryEmojiHome;
      // findChildViewById searches below rootView. The typed assignment means a view with this id
      // of a class other than MaterialSwitch throws ClassCastException here.
      MaterialSwitch switchEnableBatteryEmojiHome = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBatteryEmojiHome == null) {
        break missingId;
      }

      id = AppResources.id.tabCategories;
      TabLayout tabCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabCategories == null) {
        break missingId;
      }

      id = AppResources.id.tvEnableEmoji;
      TextView tvEnableEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableEmoji == null) {
        break missingId;
      }

      id = AppResources.id.vpEmojiCategories;
      ViewPager2 vpEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (vpEmojiCategories == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException only after every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnTurnOnInternet,
          enableEmojiCard, noInternetLayout, progressCategories, switchEnableBatteryEmojiHome,
          tabCategories, tvEnableEmoji, vpEmojiCategories);
    }
    // Example: with btnTurnOnInternet present and enableEmojiCard absent, the second lookup breaks
    // out, id equals AppResources.id.enableEmojiCard, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
