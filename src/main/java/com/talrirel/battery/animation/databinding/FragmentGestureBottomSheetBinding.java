/*
 * Gives typed access to the views of the fragment_gesture_bottom_sheet layout. inflate builds the
 * tree from that layout and passes its root to bind. bind looks up the three required children
 * by id and hands them, with the root cast to ConstraintLayout, to the private constructor.
 * ifvClose closes the sheet and btnClose applies the chosen action.
 */
package com.talrirel.battery.animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrirel.battery.animation.AppResources;

public final class FragmentGestureBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final ImageFilterView ifvClose;

  @NonNull
  public final RecyclerView recyclerViewActions;

  private FragmentGestureBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull ImageFilterView ifvClose,
      @NonNull RecyclerView recyclerViewActions) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ifvClose = ifvClose;
    this.recyclerViewActions = recyclerViewActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGestureBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGestureBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_gesture_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGestureBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.ifvClose;
      ImageFilterView ifvClose = ViewBindings.findChildViewById(rootView, id);
      if (ifvClose == null) {
        break missingId;
      }

      id = AppResources.id.recyclerViewActions;
      RecyclerView recyclerViewActions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActions == null) {
        break missingId;
      }

      return new FragmentGestureBottomSheetBinding((ConstraintLayout) rootView, btnClose, ifvClose,
          recyclerViewActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
