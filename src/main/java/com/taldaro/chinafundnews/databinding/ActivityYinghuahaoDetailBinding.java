/*
 * Binds nine views of the activity_yinghuahao_detail layout under a RelativeLayout root: an
 * AppBarLayout, a TitleBar, a FocuStateView, a LinearLayout, two ImageViews and three TextViews. A
 * caller gets an instance either from inflate, which inflates the layout detached, optionally adds
 * it to a parent and then delegates to bind, or from bind called directly on an existing root.
 * bind checks each view in a fixed order and throws on the first one absent, so a binding is built
 * only when all nine are present.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.FocuStateView;
import com.taldaro.common.widget.TitleBar;

public final class ActivityYinghuahaoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView titleHeadIv;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Private, so bind is the single way to obtain an instance, and every argument has been checked
   * non-null before it arrives.
   */
  private ActivityYinghuahaoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView descTv, @NonNull FocuStateView focusFsv,
      @NonNull ImageView headIv, @NonNull TextView nameTv, @NonNull TitleBar titleBar,
      @NonNull ImageView titleHeadIv, @NonNull LinearLayout titleLl,
      @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.descTv = descTv;
    this.focusFsv = focusFsv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.titleBar = titleBar;
    this.titleHeadIv = titleHeadIv;
    this.titleLl = titleLl;
    this.titleNameTv = titleNameTv;
  }

  /**
   * Returns the object bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYinghuahaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unapplied, because the inflater has no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinghuahaoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attach set it would return the parent, while bind
    // needs the layout root. The parent is still passed so layout params are built for the root.
    View root = inflater.inflate(R.layout.activity_yinghuahao_detail, parent, false);
    if (attachToParent) {
      // attachToParent true together with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYinghuahaoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id is taken from com.taldaro.fundnews.R rather than this package's R. The layout's app
      // bar must carry that same id.
      id = com.taldaro.fundnews.R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Every id from here on comes from this package's R; only the app bar lookup above resolves
      // elsewhere.
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.focus_fsv;
      FocuStateView focusFsv = rootView.findViewById(id);
      if (focusFsv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_head_iv;
      ImageView titleHeadIv = rootView.findViewById(id);
      if (titleHeadIv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root throws ClassCastException after all
      // nine lookups have passed.
      return new ActivityYinghuahaoDetailBinding((RelativeLayout) rootView, appBarLayout, descTv,
          focusFsv, headIv, nameTv, titleBar, titleHeadIv, titleLl, titleNameTv);
    }
    // Reached only through a break. For example, if title_ll is absent, the seven lookups before
    // it pass, id holds R.id.title_ll, and the message ends with a name of the form
    // package:id/title_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
