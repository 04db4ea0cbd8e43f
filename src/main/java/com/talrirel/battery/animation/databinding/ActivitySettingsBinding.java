/*
 * Binds the settings screen layout to typed fields, so callers reach its views without repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads, which then call
 * bind, or pass a root inflated elsewhere straight to bind. bind looks up every required child by
 * id in a fixed order. Only when all of them are found does it build the instance through the
 * private constructor; otherwise the first missing view stops the lookups and raises a
 * NullPointerException naming that id. The result keeps final references into one view tree, so it
 * is only as valid as that tree.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talrirel.battery.animation.AppResources;

/**
 * Instances come only from bind, so every public field refers to a view found in the same tree
 * under rootView, and none of them is null.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the same ConstraintLayout into this field and into
   * main, so getRoot() and main are always one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnUnlockAll;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clNotifications;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clTermAndService;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final ImageView icLang;

  @NonNull
  public final ImageView icNotifications;

  @NonNull
  public final ImageView icPrivacy;

  @NonNull
  public final ImageView icTerms;

  @NonNull
  public final LinearLayout llAdFeedback;

  @NonNull
  public final LinearLayout llDebugAlarms;

  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llRemoveAds;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Not a looked-up child: bind fills it by casting the root, so it never differs from getRoot()
   * and needs no null check.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final SwitchCompat switchNotifications;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdMoreApp;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvLangValue;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvOpenLinkPrivacy;

  @NonNull
  public final TextView tvOpenLinkTerms;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsAndServices;

  @NonNull
  public final CardView upgradeCard;

  @NonNull
  public final TextView upgradeSubtitle;

  @NonNull
  public final TextView upgradeTitle;

  /**
   * Private, so the only way in is bind, which calls this after every lookup has returned
   * non-null. The argument list in bind must stay in this exact order. Many neighbouring
   * parameters share a type such as TextView or LinearLayout, so swapping two would still compile
   * but wire the wrong view to a field.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnUnlockAll, @NonNull MaterialCardView cardPrimary,
      @NonNull MaterialCardView cardSecondary, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clNotifications, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clTermAndService, @NonNull ImageView crown,
      @NonNull ImageView icLang, @NonNull ImageView icNotifications, @NonNull ImageView icPrivacy,
      @NonNull ImageView icTerms, @NonNull LinearLayout llAdFeedback,
      @NonNull LinearLayout llDebugAlarms, @NonNull LinearLayout llMoreApp,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llRemoveAds, @NonNull LinearLayout llShare,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
      @NonNull SwitchCompat switchNotifications, @NonNull TextView title,
      @NonNull TextView tvAdMoreApp, @NonNull TextView tvLang, @NonNull TextView tvLangValue,
      @NonNull TextView tvNotifications, @NonNull TextView tvOpenLinkPrivacy,
      @NonNull TextView tvOpenLinkTerms, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsAndServices, @NonNull CardView upgradeCard,
      @NonNull TextView upgradeSubtitle, @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUnlockAll = btnUnlockAll;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.clLanguage = clLanguage;
    this.clNotifications = clNotifications;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clTermAndService = clTermAndService;
    this.crown = crown;
    this.icLang = icLang;
    this.icNotifications = icNotifications;
    this.icPrivacy = icPrivacy;
    this.icTerms = icTerms;
    this.llAdFeedback = llAdFeedback;
    this.llDebugAlarms = llDebugAlarms;
    this.llMoreApp = llMoreApp;
    this.llRate = llRate;
    this.llRemoveAds = llRemoveAds;
    this.llShare = llShare;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.switchNotifications = switchNotifications;
    this.title = title;
    this.tvAdMoreApp = tvAdMoreApp;
    this.tvLang = tvLang;
    this.tvLangValue = tvLangValue;
    this.tvNotifications = tvNotifications;
    this.tvOpenLinkPrivacy = tvOpenLinkPrivacy;
    this.tvOpenLinkTerms = tvOpenLinkTerms;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsAndServices = tvTermsAndServices;
    this.upgradeCard = upgradeCard;
    this.upgradeSubtitle = upgradeSubtitle;
    this.upgradeTitle = upgradeTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params that suit that parent, and attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(AppResources.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with a null parent this step throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after attaching, so if a required view is missing, the exception comes after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout. Any other root type fails at
   * the cast to main with ClassCastException, but only after every lookup before that cast has
   * succeeded.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // break skips the return and leaves id holding the value assigned just before the failed find.
    // Example: if btnBack is found but btnUnlockAll is not, id equals AppResources.id.btnUnlockAll
    // at the throw below, and no later view is checked. The lookup order here therefore decides
    // which id is reported when several views are missing.
    missingId: {
      id = AppResources.id.btnBack;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to the variable's type at this call, so a view with this id
      // but of another class throws ClassCastException here rather than yielding null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnUnlockAll;
      TextView btnUnlockAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAll == null) {
        break missingId;
      }

      id = AppResources.id.cardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = AppResources.id.cardSecondary;
      MaterialCardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = AppResources.id.clLanguage;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = AppResources.id.clNotifications;
      ConstraintLayout clNotifications = ViewBindings.findChildViewById(rootView, id);
      if (clNotifications == null) {
        break missingId;
      }

      id = AppResources.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = AppResources.id.clTermAndService;
      ConstraintLayout clTermAndService = ViewBindings.findChildViewById(rootView, id);
      if (clTermAndService == null) {
        break missingId;
      }

      id = AppResources.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = AppResources.id.icLang;
      ImageView icLang = ViewBindings.findChildViewById(rootView, id);
      if (icLang == null) {
        break missingId;
      }

      id = AppResources.id.icNotifications;
      ImageView icNotifications = ViewBindings.findChildViewById(rootView, id);
      if (icNotifications == null) {
        break missingId;
      }

      id = AppResources.id.icPrivacy;
      ImageView icPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.icTerms;
      ImageView icTerms = ViewBindings.findChildViewById(rootView, id);
      if (icTerms == null) {
        break missingId;
      }

      id = AppResources.id.llAdFeedback;
      LinearLayout llAdFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llAdFeedback == null) {
        break missingId;
      }

      id = AppResources.id.llDebugAlarms;
      LinearLayout llDebugAlarms = ViewBindings.findChildViewById(rootView, id);
      if (llDebugAlarms == null) {
        break missingId;
      }

      id = AppResources.id.llMoreApp;
      LinearLayout llMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApp == null) {
        break missingId;
      }

      id = AppResources.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = AppResources.id.llRemoveAds;
      LinearLayout llRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAds == null) {
        break missingId;
      }

      id = AppResources.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The root is taken by a cast instead of an id lookup, so this step has no null check and
      // cannot trigger the missing-view path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = AppResources.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.switchNotifications;
      SwitchCompat switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.tvAdMoreApp;
      TextView tvAdMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMoreApp == null) {
        break missingId;
      }

      id = AppResources.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = AppResources.id.tvLangValue;
      TextView tvLangValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLangValue == null) {
        break missingId;
      }

      id = AppResources.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = AppResources.id.tvOpenLinkPrivacy;
      TextView tvOpenLinkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLinkPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.tvOpenLinkTerms;
      TextView tvOpenLinkTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLinkTerms == null) {
        break missingId;
      }

      id = AppResources.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = AppResources.id.tvTermsAndServices;
      TextView tvTermsAndServices = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndServices == null) {
        break missingId;
      }

      id = AppResources.id.upgradeCard;
      CardView upgradeCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCard == null) {
        break missingId;
      }

      id = AppResources.id.upgradeSubtitle;
      TextView upgradeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.upgradeTitle;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again here and also
      // passed as main, so both constructor slots receive the same object.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack, btnUnlockAll,
          cardPrimary, cardSecondary, clLanguage, clNotifications, clPrivacyPolicy,
          clTermAndService, crown, icLang, icNotifications, icPrivacy, icTerms, llAdFeedback,
          llDebugAlarms, llMoreApp, llRate, llRemoveAds, llShare, main, nativeAdContainer,
          switchNotifications, title, tvAdMoreApp, tvLang, tvLangValue, tvNotifications,
          tvOpenLinkPrivacy, tvOpenLinkTerms, tvPrivacyPolicy, tvTermsAndServices, upgradeCard,
          upgradeSubtitle, upgradeTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // these resources do not know would make this call throw Resources.NotFoundException instead
    // of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and always thrown, never returned, so
    // no partly filled binding reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
