/*
 * View binding for fragment_theme, written by hand like the other bindings here.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talrirel.battery.animation.AppResources;

/**
 * Binds four required views under a NestedScrollView root: two lists, a palette image and a text
 * button. Instances come only from bind, so every field was found in the tree.
 */
public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnViewAllBackgrounds;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final ImageView openColorPalate;

  @NonNull
  public final RecyclerView themeList;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private FragmentThemeBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnViewAllBackgrounds, @NonNull RecyclerView colorsList, @NonNull ImageView openColorPalate, @NonNull RecyclerView themeList) {
    this.rootView = rootView;
    this.btnViewAllBackgrounds = btnViewAllBackgrounds;
    this.colorsList = colorsList;
    this.openColorPalate = openColorPalate;
    this.themeList = themeList;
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
   * No parent and no attaching, so the root has no parent-derived layout params.
   */
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot false defers adding the view to the
    // check below.
    View root = inflater.inflate(AppResources.layout.fragment_theme, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each absent view breaks out of this labelled block with id set to it. The return runs only
    // when all four are found.
    missingId: {
      // Checked first, so if every view is absent the error names btnViewAllBackgrounds.
      id = AppResources.id.btnViewAllBackgrounds;
      TextView btnViewAllBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllBackgrounds == null) {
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
      id = AppResources.id.themeList;
      RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }
      // Assumes a NestedScrollView root. Any other root type throws ClassCastException.
      return new FragmentThemeBinding((NestedScrollView) rootView, btnViewAllBackgrounds, colorsList, openColorPalate, themeList);
    }
    // The message uses the resource name of the first missing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
