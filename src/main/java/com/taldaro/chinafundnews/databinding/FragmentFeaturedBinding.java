/*
 * Binds fragment_featured, a FrameLayout root holding two included sections, each wrapped by its
 * own nested binding. bind resolves the center include first and binds it, then does the same for
 * the top include. Only when both succeed does it build the outer object, and callers reach the
 * section views through centerLayout and topLayout rather than directly.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutFeaturedCenterBinding centerLayout;

  @NonNull
  public final LayoutFeaturedTopBinding topLayout;

  private FragmentFeaturedBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFeaturedCenterBinding centerLayout,
      @NonNull LayoutFeaturedTopBinding topLayout) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.center_layout;
      View centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }
      // The center section is bound before the top one is even looked up. If top_layout is
      // missing, the finished center binding is dropped and the exception names top_layout.
      LayoutFeaturedCenterBinding binding_centerLayout = LayoutFeaturedCenterBinding.bind(centerLayout);

      id = R.id.top_layout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutFeaturedTopBinding binding_topLayout = LayoutFeaturedTopBinding.bind(topLayout);

      // The argument order matches the constructor, center before top, and the root must be a
      // FrameLayout for the cast to succeed.
      return new FragmentFeaturedBinding((FrameLayout) rootView, binding_centerLayout,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
