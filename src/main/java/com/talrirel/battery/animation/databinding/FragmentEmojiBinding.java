/*
 * View binding for fragment_emoji, written by hand like the other bindings here.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talrirel.battery.animation.AppResources;

/**
 * Binds four required views under a NestedScrollView root. Since bind alone builds an instance and
 * checks each lookup first, none of the public fields is null.
 */
public final class FragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatSeekBar batteryEmojiSeekbarSize;

  @NonNull
  public final TextView batteryEmojiSizeValue;

  @NonNull
  public final TextView btnViewAllBattery;

  @NonNull
  public final RecyclerView cartoonList;

  /**
   * Only bind calls this, after all four views have been found.
   */
  private FragmentEmojiBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatSeekBar batteryEmojiSeekbarSize, @NonNull TextView batteryEmojiSizeValue, @NonNull TextView btnViewAllBattery, @NonNull RecyclerView cartoonList) {
    this.rootView = rootView;
    this.batteryEmojiSeekbarSize = batteryEmojiSeekbarSize;
    this.batteryEmojiSizeValue = batteryEmojiSizeValue;
    this.btnViewAllBattery = btnViewAllBattery;
    this.cartoonList = cartoonList;
  }

  /**
   * Returns the root that bind cast to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets its type decide the layout params, while the
    // attach step stays under attachToParent.
    View root = inflater.inflate(AppResources.layout.fragment_emoji, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the view that failed.
    // Only when all four are found does the return run.
    missingId: {
      // The order decides which view is reported when several are missing. If both the seek bar
      // and cartoonList are absent, the error names the seek bar.
      id = AppResources.id.batteryEmojiSeekbarSize;
      AppCompatSeekBar batteryEmojiSeekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (batteryEmojiSeekbarSize == null) {
        break missingId;
      }
      id = AppResources.id.batteryEmojiSizeValue;
      TextView batteryEmojiSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryEmojiSizeValue == null) {
        break missingId;
      }
      id = AppResources.id.btnViewAllBattery;
      TextView btnViewAllBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllBattery == null) {
        break missingId;
      }
      id = AppResources.id.cartoonList;
      RecyclerView cartoonList = ViewBindings.findChildViewById(rootView, id);
      if (cartoonList == null) {
        break missingId;
      }
      // Casting to NestedScrollView fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentEmojiBinding((NestedScrollView) rootView, batteryEmojiSeekbarSize, batteryEmojiSizeValue, btnViewAllBattery, cartoonList);
    }
    // getResourceName gives the package:id/entry name, and the Android Resources class throws
    // NotFoundException if the id is unknown to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
