/*
 * Binds the emoji grid item layout: a ConstraintLayout root with two image previews, a shimmer
 * placeholder and a watch-ad icon. inflate creates the tree, and bind resolves the four children,
 * failing on the first absent one. bgMain is not a child but the root itself, so it and getRoot
 * refer to the same object.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talrirel.battery.animation.AppResources;

public final class ItemAllEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView batteryPreview;

  @NonNull
  public final ConstraintLayout bgMain;

  @NonNull
  public final ImageFilterView emojiPreview;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView watchAdItem;

  private ItemAllEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView batteryPreview, @NonNull ConstraintLayout bgMain,
      @NonNull ImageFilterView emojiPreview, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ImageView watchAdItem) {
    this.rootView = rootView;
    this.batteryPreview = batteryPreview;
    this.bgMain = bgMain;
    this.emojiPreview = emojiPreview;
    this.shimmerLayout = shimmerLayout;
    this.watchAdItem = watchAdItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; the method adds the root itself afterwards when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_all_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllEmojiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.id.batteryPreview;
      // A null here means no descendant carries batteryPreview; a descendant with that id that is
      // not an ImageFilterView fails with ClassCastException instead.
      ImageFilterView batteryPreview = ViewBindings.findChildViewById(rootView, id);
      if (batteryPreview == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById never matches the root, so bgMain is
      // taken from rootView directly and id is left unchanged. This cast throws ClassCastException
      // if the root is not a ConstraintLayout, before emojiPreview is checked.
      ConstraintLayout bgMain = (ConstraintLayout) rootView;

      id = AppResources.id.emojiPreview;
      ImageFilterView emojiPreview = ViewBindings.findChildViewById(rootView, id);
      if (emojiPreview == null) {
        break missingId;
      }

      id = AppResources.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = AppResources.id.watchAdItem;
      ImageView watchAdItem = ViewBindings.findChildViewById(rootView, id);
      if (watchAdItem == null) {
        break missingId;
      }

      return new ItemAllEmojiBinding((ConstraintLayout) rootView, batteryPreview, bgMain,
          emojiPreview, shimmerLayout, watchAdItem);
    }
    // Because bgMain takes no id, the message can only name batteryPreview, emojiPreview,
    // shimmerLayout or watchAdItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
