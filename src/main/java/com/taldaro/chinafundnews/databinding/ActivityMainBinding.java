/*
 * Binds the main screen's layout, whose root is a LinearLayout, to its bottom navigation bar and
 * view pager. inflate loads R.layout.activity_main and passes the root to bind, which finds both
 * children by ID in that order. The first one not found is reported by resource name in a
 * NullPointerException, so a returned binding always holds both views.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.CustomViewPager;
import com.taldaro.common.widget.OneBottomNavigationBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneBottomNavigationBar oneBottomLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull OneBottomNavigationBar oneBottomLayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.oneBottomLayout = oneBottomLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // oneBottomLayout is looked up through com.taldaro.fundnews.R while view_pager uses the
      // app's own R; findViewById matches only the int, so both values must equal the IDs in the
      // inflated layout.
      id = com.taldaro.fundnews.R.id.oneBottomLayout;
      OneBottomNavigationBar oneBottomLayout = rootView.findViewById(id);
      if (oneBottomLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, oneBottomLayout, viewPager);
    }
    // id still holds the lookup that returned null, e.g. when the navigation bar is found but the
    // pager is not, the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
