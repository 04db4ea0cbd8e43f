/*
 * Gives typed access to the views of the dialog_pro_action layout. inflate builds the tree from
 * that layout and passes its root to bind. bind looks up seven required children by id and hands
 * them, with the root cast to ConstraintLayout, to the private constructor. The fields are then
 * fixed for the life of the instance.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

public final class DialogProActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoPro;

  @NonNull
  public final AppCompatButton btnWatchAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llFeatures;

  @NonNull
  public final ProgressBar pbWatchAd;

  @NonNull
  public final TextView tvTitle;

  private DialogProActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoPro, @NonNull AppCompatButton btnWatchAd,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull LinearLayout llFeatures,
      @NonNull ProgressBar pbWatchAd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoPro = btnGoPro;
    this.btnWatchAd = btnWatchAd;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.llFeatures = llFeatures;
    this.pbWatchAd = pbWatchAd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent without adding it. The adding is done by the explicit addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_pro_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The success path returns inside this labelled block, so the throw after it is reached only
    // by a break, and id then still holds the id whose lookup failed.
    missingId: {
      id = AppResources.id.btnGoPro;
      // Assigning to a typed local checks the class, so a view with this id that is not an
      // AppCompatButton throws ClassCastException instead of the missing-view error.
      AppCompatButton btnGoPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPro == null) {
        break missingId;
      }

      id = AppResources.id.btnWatchAd;
      AppCompatButton btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = AppResources.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = AppResources.id.llFeatures;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = AppResources.id.pbWatchAd;
      ProgressBar pbWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchAd == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogProActionBinding((ConstraintLayout) rootView, btnGoPro, btnWatchAd, ivClose,
          ivHeader, llFeatures, pbWatchAd, tvTitle);
    }
    // Example: if btnGoPro is found but btnWatchAd is not, id equals AppResources.id.btnWatchAd,
    // and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
