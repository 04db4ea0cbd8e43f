/*
 * Gives typed access to the views of the fragment_main layout. The layout has a ConstraintLayout
 * root holding a ViewPager2, a fragment container, an ad container, four sets of menu, icon and
 * label views, several image buttons and an included widget. inflate creates the tree and passes
 * its root to bind. bind looks up twenty-six required descendants by id in a fixed order and
 * throws on the first absent one. The included widget is handed to
 * ViewVipWeeklyWidgetBinding.bind, so this binding exposes it as a nested binding rather than a
 * View.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.talrirel.battery.animation.AppResources;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and mainRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View bgBlurHome;

  /**
   * Filled from the resource id bottom_navigation, so a missing-view message for it shows that
   * name rather than the field name.
   */
  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final ImageFilterView ibBackButton;

  @NonNull
  public final ImageFilterView ibHowToUseButton;

  @NonNull
  public final ImageView iconCustomization;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconIsland;

  @NonNull
  public final ImageView iconTemplates;

  @NonNull
  public final ImageFilterView ifvInfoRight;

  /**
   * Despite sharing the ifv prefix with the ImageFilterView fields, this one is a LinearLayout,
   * and its typed assignment in bind enforces that class.
   */
  @NonNull
  public final LinearLayout ifvPro;

  @NonNull
  public final ImageFilterView ifvSetting;

  /**
   * Not a looked-up child: bind sets it to the root view itself, so it and getRoot always return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final LinearLayout menuCustomization;

  @NonNull
  public final LinearLayout menuHome;

  @NonNull
  public final LinearLayout menuIsland;

  @NonNull
  public final LinearLayout menuTemplates;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Comes from the resource id nav_host_fragment; like bottomNavigation, its field name differs
   * from the id name reported on failure.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Distinct from the switchEnableBatteryEmojiHome field of the home layout binding; each is
   * resolved from its own id in its own layout.
   */
  @NonNull
  public final MaterialSwitch switchEnableBatteryEmoji;

  @NonNull
  public final TextView textCustomization;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textIsland;

  @NonNull
  public final TextView textTemplates;

  @NonNull
  public final ConstraintLayout titlebarLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPagerMain;

  /**
   * Holds the binding produced by ViewVipWeeklyWidgetBinding.bind for the included view, not the
   * view itself.
   */
  @NonNull
  public final ViewVipWeeklyWidgetBinding vipWeeklyWidget;

  /**
   * Private and reached only from bind once all twenty-six lookups and the nested bind have
   * succeeded. The argument order must match this parameter list exactly, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgBlurHome, @NonNull LinearLayout bottomNavigation,
      @NonNull ImageFilterView ibBackButton, @NonNull ImageFilterView ibHowToUseButton,
      @NonNull ImageView iconCustomization, @NonNull ImageView iconHome,
      @NonNull ImageView iconIsland, @NonNull ImageView iconTemplates,
      @NonNull ImageFilterView ifvInfoRight, @NonNull LinearLayout ifvPro,
      @NonNull ImageFilterView ifvSetting, @NonNull ConstraintLayout mainRoot,
      @NonNull LinearLayout menuCustomization, @NonNull LinearLayout menuHome,
      @NonNull LinearLayout menuIsland, @NonNull LinearLayout menuTemplates,
      @NonNull FrameLayout nativeAdContainer, @NonNull FragmentContainerView navHostFragment,
      @NonNull MaterialSwitch switchEnableBatteryEmoji, @NonNull TextView textCustomization,
      @NonNull TextView textHome, @NonNull TextView textIsland, @NonNull TextView textTemplates,
      @NonNull ConstraintLayout titlebarLanguage, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPagerMain, @NonNull ViewVipWeeklyWidgetBinding vipWeeklyWidget) {
    this.rootView = rootView;
    this.bgBlurHome = bgBlurHome;
    this.bottomNavigation = bottomNavigation;
    this.ibBackButton = ibBackButton;
    this.ibHowToUseButton = ibHowToUseButton;
    this.iconCustomization = iconCustomization;
    this.iconHome = iconHome;
    this.iconIsland = iconIsland;
    this.iconTemplates = iconTemplates;
    this.ifvInfoRight = ifvInfoRight;
    this.ifvPro = ifvPro;
    this.ifvSetting = ifvSetting;
    this.mainRoot = mainRoot;
    this.menuCustomization = menuCustomization;
    this.menuHome = menuHome;
    this.menuIsland = menuIsland;
    this.menuTemplates = menuTemplates;
    this.nativeAdContainer = nativeAdContainer;
    this.navHostFragment = navHostFragment;
    this.switchEnableBatteryEmoji = switchEnableBatteryEmoji;
    this.textCustomization = textCustomization;
    this.textHome = textHome;
    this.textIsland = textIsland;
    this.textTemplates = textTemplates;
    this.titlebarLanguage = titlebarLanguage;
    this.tvTitle = tvTitle;
    this.viewPagerMain = viewPagerMain;
    this.vipWeeklyWidget = vipWeeklyWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: layout_ attributes on the root are not turned into LayoutParams, so
    // the caller supplies them when adding getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks to the throw after this block. The success path returns inside,
    // so id at the throw is always the one that failed.
    missingId: {
      id = AppResources.id.bgBlurHome;
      View bgBlurHome = ViewBindings.findChildViewById(rootView, id);
      if (bgBlurHome == null) {
        break missingId;
      }

      id = AppResources.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = AppResources.id.ibBackButton;
      ImageFilterView ibBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }

      id = AppResources.id.ibHowToUseButton;
      ImageFilterView ibHowToUseButton = ViewBindings.findChildViewById(rootView, id);
      if (ibHowToUseButton == null) {
        break missingId;
      }

      id = AppResources.id.iconCustomization;
      ImageView iconCustomization = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomization == null) {
        break missingId;
      }

      id = AppResources.id.iconHome;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = AppResources.id.iconIsland;
      ImageView iconIsland = ViewBindings.findChildViewById(rootView, id);
      if (iconIsland == null) {
        break missingId;
      }

      id = AppResources.id.iconTemplates;
      ImageView iconTemplates = ViewBindings.findChildViewById(rootView, id);
      if (iconTemplates == null) {
        break missingId;
      }

      id = AppResources.id.ifvInfoRight;
      ImageFilterView ifvInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (ifvInfoRight == null) {
        break missingId;
      }

      id = AppResources.id.ifvPro;
      LinearLayout ifvPro = ViewBindings.findChildViewById(rootView, id);
      if (ifvPro == null) {
        break missingId;
      }

      id = AppResources.id.ifvSetting;
      ImageFilterView ifvSetting = ViewBindings.findChildViewById(rootView, id);
      if (ifvSetting == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException after the first eleven lookups succeed and before the later ones
      // are checked.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = AppResources.id.menuCustomization;
      LinearLayout menuCustomization = ViewBindings.findChildViewById(rootView, id);
      if (menuCustomization == null) {
        break missingId;
      }

      id = AppResources.id.menuHome;
      LinearLayout menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = AppResources.id.menuIsland;
      LinearLayout menuIsland = ViewBindings.findChildViewById(rootView, id);
      if (menuIsland == null) {
        break missingId;
      }

      id = AppResources.id.menuTemplates;
      LinearLayout menuTemplates = ViewBindings.findChildViewById(rootView, id);
      if (menuTemplates == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.nav_host_fragment;
      // A view with this id that is not a FragmentContainerView throws ClassCastException on this
      // assignment, which bind does not catch.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = AppResources.id.switchEnableBatteryEmoji;
      MaterialSwitch switchEnableBatteryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBatteryEmoji == null) {
        break missingId;
      }

      id = AppResources.id.textCustomization;
      TextView textCustomization = ViewBindings.findChildViewById(rootView, id);
      if (textCustomization == null) {
        break missingId;
      }

      id = AppResources.id.textHome;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = AppResources.id.textIsland;
      TextView textIsland = ViewBindings.findChildViewById(rootView, id);
      if (textIsland == null) {
        break missingId;
      }

      id = AppResources.id.textTemplates;
      TextView textTemplates = ViewBindings.findChildViewById(rootView, id);
      if (textTemplates == null) {
        break missingId;
      }

      id = AppResources.id.titlebarLanguage;
      ConstraintLayout titlebarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewPagerMain;
      ViewPager2 viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      id = AppResources.id.vipWeeklyWidget;
      // Found as a plain View because it is only passed on; its own child lookups happen in the
      // nested bind on the next line.
      View vipWeeklyWidget = ViewBindings.findChildViewById(rootView, id);
      if (vipWeeklyWidget == null) {
        break missingId;
      }
      // Runs only after every lookup above succeeded. Nothing here catches, so anything the nested
      // bind throws leaves this bind unchanged.
      ViewVipWeeklyWidgetBinding binding_vipWeeklyWidget = ViewVipWeeklyWidgetBinding.bind(vipWeeklyWidget);

      // mainRoot and the first argument are the same object, cast twice.
      return new FragmentMainBinding((ConstraintLayout) rootView, bgBlurHome, bottomNavigation,
          ibBackButton, ibHowToUseButton, iconCustomization, iconHome, iconIsland, iconTemplates,
          ifvInfoRight, ifvPro, ifvSetting, mainRoot, menuCustomization, menuHome, menuIsland,
          menuTemplates, nativeAdContainer, navHostFragment, switchEnableBatteryEmoji,
          textCustomization, textHome, textIsland, textTemplates, titlebarLanguage, tvTitle,
          viewPagerMain, binding_vipWeeklyWidget);
    }
    // Example: if only the included widget is absent, every earlier lookup succeeded and id equals
    // AppResources.id.vipWeeklyWidget, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
