/*
 * Binds the fragment_yinghuahui layout, a LinearLayout root that holds an included layout and a
 * FrameLayout search_fl. bind finds the include_layout view, binds its subtree with
 * LayoutYinghuahuiBinding.bind and exposes the result as a nested binding. It then looks up
 * search_fl. rootLl is the root itself rather than a looked-up child.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentYinghuahuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutYinghuahuiBinding includeLayout;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final FrameLayout searchFl;

  private FragmentYinghuahuiBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutYinghuahuiBinding includeLayout, @NonNull LinearLayout rootLl,
      @NonNull FrameLayout searchFl) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.rootLl = rootLl;
    this.searchFl = searchFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYinghuahuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYinghuahuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_yinghuahui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYinghuahuiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = rootView.findViewById(R.id.include_layout);
      if (includeLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and passes to the caller before
      // search_fl is even checked, so a problem inside the include surfaces first.
      LayoutYinghuahuiBinding binding_includeLayout = LayoutYinghuahuiBinding.bind(includeLayout);

      // Same object as rootView, so getRoot and rootLl return one view. The cast needs the root to
      // be a LinearLayout.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.search_fl;
      FrameLayout searchFl = rootView.findViewById(R.id.search_fl);
      if (searchFl == null) {
        break missingId;
      }

      return new FragmentYinghuahuiBinding((LinearLayout) rootView, binding_includeLayout, rootLl,
          searchFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
