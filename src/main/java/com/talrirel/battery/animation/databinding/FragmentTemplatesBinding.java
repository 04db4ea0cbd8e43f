/*
 * Wraps the templates screen, whose root is a NestedScrollView holding six LinearLayout cards, and
 * exposes each card as a final field. inflate builds the tree and passes it to bind. bind finds
 * every card once, in declaration order, and throws if any is absent, so a returned binding always
 * has all six cards non-null.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

public final class FragmentTemplatesBinding implements ViewBinding {
  /**
   * getRoot returns this same NestedScrollView, typed so callers can use scroll APIs without
   * casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardBatteryEmoji;

  @NonNull
  public final LinearLayout cardBatteryWidgets;

  @NonNull
  public final LinearLayout cardLiveStickers;

  @NonNull
  public final LinearLayout cardScreenAnimations;

  @NonNull
  public final LinearLayout cardScreenPet;

  @NonNull
  public final LinearLayout cardStatusBar;

  private FragmentTemplatesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardBatteryEmoji, @NonNull LinearLayout cardBatteryWidgets,
      @NonNull LinearLayout cardLiveStickers, @NonNull LinearLayout cardScreenAnimations,
      @NonNull LinearLayout cardScreenPet, @NonNull LinearLayout cardStatusBar) {
    this.rootView = rootView;
    this.cardBatteryEmoji = cardBatteryEmoji;
    this.cardBatteryWidgets = cardBatteryWidgets;
    this.cardLiveStickers = cardLiveStickers;
    this.cardScreenAnimations = cardScreenAnimations;
    this.cardScreenPet = cardScreenPet;
    this.cardStatusBar = cardStatusBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's LayoutParams apply to
    // the root without adding it. Adding happens below only when asked, and a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(AppResources.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Leaving this block by break skips the return, so control reaches the throw below only after
    // a lookup returned null.
    missingId: {
      id = AppResources.id.cardBatteryEmoji;
      // Returns null if the id is on the root alone or nowhere in the tree; a match of another
      // view class fails with ClassCastException at this assignment.
      LinearLayout cardBatteryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (cardBatteryEmoji == null) {
        break missingId;
      }
      id = AppResources.id.cardBatteryWidgets;
      LinearLayout cardBatteryWidgets = ViewBindings.findChildViewById(rootView, id);
      if (cardBatteryWidgets == null) {
        break missingId;
      }
      id = AppResources.id.cardLiveStickers;
      LinearLayout cardLiveStickers = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveStickers == null) {
        break missingId;
      }
      id = AppResources.id.cardScreenAnimations;
      LinearLayout cardScreenAnimations = ViewBindings.findChildViewById(rootView, id);
      if (cardScreenAnimations == null) {
        break missingId;
      }
      id = AppResources.id.cardScreenPet;
      LinearLayout cardScreenPet = ViewBindings.findChildViewById(rootView, id);
      if (cardScreenPet == null) {
        break missingId;
      }
      id = AppResources.id.cardStatusBar;
      LinearLayout cardStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusBar == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed; the cast requires the inflated root to be a
      // NestedScrollView.
      return new FragmentTemplatesBinding((NestedScrollView) rootView, cardBatteryEmoji,
          cardBatteryWidgets, cardLiveStickers, cardScreenAnimations, cardScreenPet, cardStatusBar);
    }
    // getResourceName turns the int id into its package:type/name form. For example, a missing
    // cardScreenPet is reported after the first four cards were found, and cardStatusBar is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
