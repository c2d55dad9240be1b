/*
 * Binds the item_depth_header layout, a ConstraintLayout root holding a Banner and an
 * IndicatorLayout. inflate builds the tree and passes its root to bind. bind finds both children
 * by id and throws NullPointerException naming the first one that is absent, so a returned
 * instance always has both fields set.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

public final class ItemDepthHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  private ItemDepthHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull IndicatorLayout indicatorLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_depth_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is looked up first, so if both children are missing the error names banner.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = (IndicatorLayout) rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here. A view from another layout with matching ids
      // still fails at this cast with ClassCastException.
      return new ItemDepthHeaderBinding((ConstraintLayout) rootView, banner, indicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
