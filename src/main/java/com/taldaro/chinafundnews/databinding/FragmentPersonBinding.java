/*
 * Binds the fragment_person layout, a RelativeLayout, exposing its title bar, search container,
 * search icon and a nested LayoutPersonBinding for an included sub-layout. bind resolves each
 * child by ID, hands the included view to LayoutPersonBinding.bind, and throws naming the first ID
 * it could not find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flTopTitle;

  /**
   * A binding rather than a view; the included view is found by the include_layout ID and then
   * bound itself.
   */
  @NonNull
  public final LayoutPersonBinding includeLayout;

  @NonNull
  public final ImageView ivFundMainPageSearch;

  /**
   * Always the same object as the root, so rootLl and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final RelativeLayout searchFl;

  private FragmentPersonBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flTopTitle,
      @NonNull LayoutPersonBinding includeLayout, @NonNull ImageView ivFundMainPageSearch,
      @NonNull RelativeLayout rootLl, @NonNull RelativeLayout searchFl) {
    this.rootView = rootView;
    this.flTopTitle = flTopTitle;
    this.includeLayout = includeLayout;
    this.ivFundMainPageSearch = ivFundMainPageSearch;
    this.rootLl = rootLl;
    this.searchFl = searchFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; `id` then names it.
    int id;
    missingId: {
      id = R.id.fl_top_title;
      LinearLayout flTopTitle = (LinearLayout) rootView.findViewById(id);
      if (flTopTitle == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = rootView.findViewById(id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs before the search icon lookup; if this nested bind throws, the exception leaves this
      // method directly rather than through the missingId exit.
      LayoutPersonBinding binding_includeLayout = LayoutPersonBinding.bind(includeLayout);

      id = R.id.iv_fund_main_page_search;
      ImageView ivFundMainPageSearch = (ImageView) rootView.findViewById(id);
      if (ivFundMainPageSearch == null) {
        break missingId;
      }

      // The root itself is this view, so there is no lookup or null check, only a cast that fails
      // if the root is not a RelativeLayout.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      id = R.id.search_fl;
      RelativeLayout searchFl = (RelativeLayout) rootView.findViewById(id);
      if (searchFl == null) {
        break missingId;
      }

      return new FragmentPersonBinding((RelativeLayout) rootView, flTopTitle,
          binding_includeLayout, ivFundMainPageSearch, rootLl, searchFl);
    }
    // Names the failing ID as package:type/name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
