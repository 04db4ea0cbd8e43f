/*
 * View binding for fragment_battery, written by hand like the other bindings here.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talrirel.battery.animation.AppResources;

/**
 * Binds six required views under a NestedScrollView root. Instances exist only through bind, so
 * each public field refers to a view that was found in the inflated tree.
 */
public final class FragmentBatteryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SeekBar batteryEmojiPercentageSeekbarSize;

  @NonNull
  public final RecyclerView batteryListList;

  @NonNull
  public final TextView batteryPercentageEmojiLabel;

  @NonNull
  public final TextView btnViewAllBattery;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final ImageView openColorPalate;

  /**
   * Private and called only from bind once all six lookups have succeeded, so the arguments are
   * assigned unchecked.
   */
  private FragmentBatteryBinding(@NonNull NestedScrollView rootView, @NonNull SeekBar batteryEmojiPercentageSeekbarSize, @NonNull RecyclerView batteryListList, @NonNull TextView batteryPercentageEmojiLabel, @NonNull TextView btnViewAllBattery, @NonNull RecyclerView colorsList, @NonNull ImageView openColorPalate) {
    this.rootView = rootView;
    this.batteryEmojiPercentageSeekbarSize = batteryEmojiPercentageSeekbarSize;
    this.batteryListList = batteryListList;
    this.batteryPercentageEmojiLabel = batteryPercentageEmojiLabel;
    this.btnViewAllBattery = btnViewAllBattery;
    this.colorsList = colorsList;
    this.openColorPalate = openColorPalate;
  }

  /**
   * Returns the scroll view passed to bind, typed as NestedScrollView rather than plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root therefore gets no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. Adding the view is
    // done separately below.
    View root = inflater.inflate(AppResources.layout.fragment_battery, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Every failed lookup breaks out of this labelled block, with id holding the view that was not
    // found. Falling through to the return means all six were present.
    missingId: {
      // The lookups run in a fixed order, starting with the seek bar, and only the first absent
      // view is reported.
      id = AppResources.id.batteryEmojiPercentageSeekbarSize;
      SeekBar batteryEmojiPercentageSeekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (batteryEmojiPercentageSeekbarSize == null) {
        break missingId;
      }
      id = AppResources.id.batteryListList;
      RecyclerView batteryListList = ViewBindings.findChildViewById(rootView, id);
      if (batteryListList == null) {
        break missingId;
      }
      id = AppResources.id.batteryPercentageEmojiLabel;
      TextView batteryPercentageEmojiLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageEmojiLabel == null) {
        break missingId;
      }
      id = AppResources.id.btnViewAllBattery;
      TextView btnViewAllBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllBattery == null) {
        break missingId;
      }
      id = AppResources.id.colorsList;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }
      id = AppResources.id.openColorPalate;
      ImageView openColorPalate = ViewBindings.findChildViewById(rootView, id);
      if (openColorPalate == null) {
        break missingId;
      }
      // The root must be a NestedScrollView. Otherwise this cast throws ClassCastException after
      // the lookups have passed.
      return new FragmentBatteryBinding((NestedScrollView) rootView, batteryEmojiPercentageSeekbarSize, batteryListList, batteryPercentageEmojiLabel, btnViewAllBattery, colorsList, openColorPalate);
    }
    // Example: if only colorsList is missing, the first four lookups pass and id holds
    // colorsList's id. The message then ends with that id's resource name, and openColorPalate is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
