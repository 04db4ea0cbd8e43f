/*
 * Gives typed access to the views of the enable_bluetooth_dialog layout: the allow button (buttonEmojiHome) and the
 * later button (buttonCustomizeAgain) under a ConstraintLayout root.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

/**
 * Binds two buttons under a ConstraintLayout root. Instances come only from bind through the
 * private constructor, so neither button field can be null.
 */
public final class EnableBluetoothDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCustomizeAgain;

  @NonNull
  public final AppCompatButton buttonEmojiHome;

  /**
   * Called only from bind, after both lookups have returned a view.
   */
  private EnableBluetoothDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCustomizeAgain, @NonNull AppCompatButton buttonEmojiHome) {
    this.rootView = rootView;
    this.buttonCustomizeAgain = buttonCustomizeAgain;
    this.buttonEmojiHome = buttonEmojiHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableBluetoothDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static EnableBluetoothDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false,
    // and the step below adds the view when asked.
    View root = inflater.inflate(AppResources.layout.enable_bluetooth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableBluetoothDialogBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // A missing button breaks out of this labelled block with id naming it. Reaching the return
    // means both buttons exist.
    missingId: {
      // buttonCustomizeAgain is checked first. If both buttons are absent, the error names
      // buttonCustomizeAgain and the second lookup never runs.
      id = AppResources.id.buttonCustomizeAgain;
      AppCompatButton buttonCustomizeAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomizeAgain == null) {
        break missingId;
      }

      id = AppResources.id.buttonEmojiHome;
      AppCompatButton buttonEmojiHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmojiHome == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with another root type fails here with
      // ClassCastException.
      return new EnableBluetoothDialogBinding((ConstraintLayout) rootView, buttonCustomizeAgain, buttonEmojiHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
