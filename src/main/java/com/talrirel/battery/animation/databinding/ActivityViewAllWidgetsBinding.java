/*
 * Gives typed access to the views of the activity_view_all_widgets layout: the title bar (back
 * button, title, pro button), the widget service switch, the category tabs with their pager, and
 * the banner ad container. inflate creates the tree and passes its root to bind, which looks up
 * each view by id in a fixed order and throws on the first absent one.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.AppResources;

/**
 * Holds one reference for each of the seven required views. Only the private constructor creates
 * an instance, and only bind calls it, after every lookup has passed. So no field is null while
 * the binding exists.
 */
public final class ActivityViewAllWidgetsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as ConstraintLayout,
   * the type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdViewMore;

  @NonNull
  public final ImageFilterView ibBackButton;

  @NonNull
  public final LinearLayout ifvPro;

  @NonNull
  public final MaterialSwitch switchEnableWidgetService;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, once all seven lookups have found their view, so it assigns the fields
   * without checking them.
   */
  private ActivityViewAllWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdViewMore, @NonNull ImageFilterView ibBackButton,
      @NonNull LinearLayout ifvPro, @NonNull MaterialSwitch switchEnableWidgetService,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAdViewMore = bannerAdViewMore;
    this.ibBackButton = ibBackButton;
    this.ifvPro = ifvPro;
    this.switchEnableWidgetService = switchEnableWidgetService;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the very view that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityViewAllWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAllWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that match
    // the parent's type. Attaching is left to the step below.
    View root = inflater.inflate(AppResources.layout.activity_view_all_widgets, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAllWidgetsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each lookup that finds nothing breaks out of this labelled block, past the return, and
    // leaves id holding the view that failed. Reaching the return means all seven were found.
    missingId: {
      // ViewBindings.findChildViewById searches below the root, so a match on the root view itself
      // does not count.
      id = AppResources.id.bannerAdViewMore;
      FrameLayout bannerAdViewMore = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewMore == null) {
        break missingId;
      }
      id = AppResources.id.ibBackButton;
      ImageFilterView ibBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }
      id = AppResources.id.ifvPro;
      LinearLayout ifvPro = ViewBindings.findChildViewById(rootView, id);
      if (ifvPro == null) {
        break missingId;
      }
      id = AppResources.id.switchEnableWidgetService;
      MaterialSwitch switchEnableWidgetService = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableWidgetService == null) {
        break missingId;
      }
      id = AppResources.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = AppResources.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityViewAllWidgetsBinding((ConstraintLayout) rootView, bannerAdViewMore,
          ibBackButton, ifvPro, switchEnableWidgetService, tabLayout, tvTitle, viewPager);
    }
    // Turns the numeric id into its resource name for the message. For example, if only tvTitle is
    // absent, the first five lookups pass and id holds the tvTitle id. The text then ends with
    // that id's name in package:id/entry form, and viewPager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
