/*
 * Binds the column featured layout, giving typed access to its app bar and title bar under a
 * RelativeLayout root. inflate creates the layout and passes it to bind, which requires both
 * views. app_bar_layout is checked before title_bar, and bind throws a NullPointerException naming
 * the first one that is missing.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

public final class ActivityColumnFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, and only bind constructs it, with both views already checked for null.
   */
  private ActivityColumnFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_column_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnFeaturedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id is read from com.taldaro.fundnews.R, while title_bar comes from this package's R.
      // Both are plain ints matched against the ids of the inflated views.
      id = com.taldaro.fundnews.R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied last. With some other root type, a missing child is
      // still reported first, and a complete tree fails here with a ClassCastException.
      return new ActivityColumnFeaturedBinding((RelativeLayout) rootView, appBarLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
