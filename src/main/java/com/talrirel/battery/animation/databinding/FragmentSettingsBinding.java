/*
 * View binding for fragment_settings, written by hand like the other bindings here.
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
 * Binds eight required views under a NestedScrollView root: a color list, a palette image, and
 * three text and seek-bar pairs. Because only bind constructs it, each field is known to be
 * present.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final TextView leftMarginLabel;

  @NonNull
  public final SeekBar leftMarginSeekBar;

  @NonNull
  public final ImageView openColorPalate;

  @NonNull
  public final TextView rightMarginLabel;

  @NonNull
  public final SeekBar rightMarginSeekBar;

  @NonNull
  public final TextView statusBarHeight;

  @NonNull
  public final SeekBar statusBarHeightSeekbar;

  /**
   * Private and reached only from bind, after all eight lookups have returned a view.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView colorsList, @NonNull TextView leftMarginLabel, @NonNull SeekBar leftMarginSeekBar, @NonNull ImageView openColorPalate, @NonNull TextView rightMarginLabel, @NonNull SeekBar rightMarginSeekBar, @NonNull TextView statusBarHeight, @NonNull SeekBar statusBarHeightSeekbar) {
    this.rootView = rootView;
    this.colorsList = colorsList;
    this.leftMarginLabel = leftMarginLabel;
    this.leftMarginSeekBar = leftMarginSeekBar;
    this.openColorPalate = openColorPalate;
    this.rightMarginLabel = rightMarginLabel;
    this.rightMarginSeekBar = rightMarginSeekBar;
    this.statusBarHeight = statusBarHeight;
    this.statusBarHeightSeekbar = statusBarHeightSeekbar;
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
   * Same as passing no parent and false. The root is not attached and gets no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to produce matching layout params, because attachToRoot is false.
    View root = inflater.inflate(AppResources.layout.fragment_settings, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this labelled block, and id then names the missing view.
    // Falling through means all eight exist.
    missingId: {
      id = AppResources.id.colorsList;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }
      // Several resource ids here are snake_case while the fields are camelCase. An error
      // therefore shows the resource name, for example left_margin_label, not leftMarginLabel.
      id = AppResources.id.left_margin_label;
      TextView leftMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginLabel == null) {
        break missingId;
      }
      id = AppResources.id.left_margin_seek_bar;
      SeekBar leftMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginSeekBar == null) {
        break missingId;
      }
      id = AppResources.id.openColorPalate;
      ImageView openColorPalate = ViewBindings.findChildViewById(rootView, id);
      if (openColorPalate == null) {
        break missingId;
      }
      id = AppResources.id.right_margin_label;
      TextView rightMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginLabel == null) {
        break missingId;
      }
      id = AppResources.id.right_margin_seek_bar;
      SeekBar rightMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginSeekBar == null) {
        break missingId;
      }
      id = AppResources.id.status_bar_height;
      TextView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }
      // Last lookup. Reaching it means the seven views before it were found.
      id = AppResources.id.status_bar_height_seekbar;
      SeekBar statusBarHeightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeightSeekbar == null) {
        break missingId;
      }
      // The root must be a NestedScrollView. Another root type throws ClassCastException here.
      return new FragmentSettingsBinding((NestedScrollView) rootView, colorsList, leftMarginLabel, leftMarginSeekBar, openColorPalate, rightMarginLabel, rightMarginSeekBar, statusBarHeight, statusBarHeightSeekbar);
    }
    // Example: if right_margin_seek_bar and status_bar_height are both missing, the lookups stop
    // at right_margin_seek_bar. The message names that id, and the two views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
