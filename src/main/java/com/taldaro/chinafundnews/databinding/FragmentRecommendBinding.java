/*
 * Binds the recommend layout, whose root is a LinearLayout, to typed fields for its logo and menu
 * images, a MagicIndicator, a search container, a speech icon, a compare text and a
 * CustomViewPager. inflate hands the built tree to bind, which checks seven ids in order and fails
 * with a NullPointerException naming the first missing one. rootLl is not looked up: it is the
 * root view itself, so rootLl and getRoot() return the same object.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as rootView, which gives callers a typed field for the root without a findViewById
   * call.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final ImageView speechIv;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMenu, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout rootLl, @NonNull LinearLayout searchLl, @NonNull ImageView speechIv,
      @NonNull TextView tvCompare, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivMenu = ivMenu;
    this.magicIndicator = magicIndicator;
    this.rootLl = rootLl;
    this.searchLl = searchLl;
    this.speechIv = speechIv;
    this.tvCompare = tvCompare;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This id uses a camelCase resource name, unlike the snake_case ids around it, so the layout
      // must declare exactly ivLogo for this lookup to succeed.
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException here, before search_ll is checked.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.search_ll;
      LinearLayout searchLl = rootView.findViewById(id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.speech_iv;
      ImageView speechIv = rootView.findViewById(id);
      if (speechIv == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = rootView.findViewById(id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as rootLl, so both fields refer to one
      // view.
      return new FragmentRecommendBinding((LinearLayout) rootView, ivLogo, ivMenu, magicIndicator,
          rootLl, searchLl, speechIv, tvCompare, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
