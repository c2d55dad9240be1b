/*
 * Binds the activity_through_train layout, rooted at a RelativeLayout, to typed fields for its app
 * bar and title bar. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up both children by id and throws if either is absent. Because the constructor is private,
 * every instance holds non-null views.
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

public final class ActivityThroughTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityThroughTrainBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityThroughTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThroughTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, only when requested, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_through_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThroughTrainBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the throw below can name the one that failed.
    int id;
    missingId: {
      // This id is read from the com.taldaro.fundnews R class, while title_bar comes from this
      // package's R.
      id = com.taldaro.fundnews.R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityThroughTrainBinding((RelativeLayout) rootView, appBarLayout, titleBar);
    }
    // Example: if title_bar is absent, appBarLayout has already been found, id remains the
    // title_bar id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
