/*
 * Wraps the splash-screen layout so callers reach its root ConstraintLayout and seven required
 * children through final fields instead of repeated lookups. Callers either inflate, which builds
 * the view tree and hands it to bind, or call bind on a tree they already have. bind resolves
 * every child once and refuses to build a partial binding, so a returned object always has every
 * field non-null. It holds no other state and never changes after construction.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talrirel.battery.animation.AppResources;

public final class FragmentSplashBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout bannerAdSplash;

  @NonNull
  public final ImageFilterView ivSplashThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerBanner;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final PlayerView videoSplash;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull FrameLayout bannerAdSplash,
      @NonNull ImageFilterView ivSplashThumbnail, @NonNull ProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerBanner, @NonNull TextView tvLoading,
      @NonNull PlayerView videoSplash) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerAdSplash = bannerAdSplash;
    this.ivSplashThumbnail = ivSplashThumbnail;
    this.progressBar = progressBar;
    this.shimmerBanner = shimmerBanner;
    this.tvLoading = tvLoading;
    this.videoSplash = videoSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false, so the parent only supplies layout params, then adds
    // the view by hand; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.id.bannerAdContainer;
      // findChildViewById searches each child subtree of the root but never the root itself. Its
      // result is inferred as FrameLayout here, so a view with this id but of another type throws
      // ClassCastException rather than breaking out.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }
      id = AppResources.id.bannerAdSplash;
      FrameLayout bannerAdSplash = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdSplash == null) {
        break missingId;
      }
      id = AppResources.id.ivSplashThumbnail;
      ImageFilterView ivSplashThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashThumbnail == null) {
        break missingId;
      }
      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = AppResources.id.shimmerBanner;
      ShimmerFrameLayout shimmerBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBanner == null) {
        break missingId;
      }
      id = AppResources.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }
      id = AppResources.id.videoSplash;
      PlayerView videoSplash = ViewBindings.findChildViewById(rootView, id);
      if (videoSplash == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentSplashBinding((ConstraintLayout) rootView, bannerAdContainer, bannerAdSplash,
          ivSplashThumbnail, progressBar, shimmerBanner, tvLoading, videoSplash);
    }
    // id still holds the last id tried. For example, if bannerAdSplash is absent, the message
    // names bannerAdSplash and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
