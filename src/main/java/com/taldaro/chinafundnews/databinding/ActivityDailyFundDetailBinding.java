/*
 * Inflates or wraps the activity_daily_fund_detail layout and returns an object holding its root
 * LinearLayout and the web_fl FrameLayout. Both inflate overloads end in bind, which does the
 * single id lookup and throws at once if that view is absent.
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

public final class ActivityDailyFundDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webFl;

  private ActivityDailyFundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webFl) {
    this.rootView = rootView;
    this.webFl = webFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyFundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below does any attaching, so bind gets the layout's own
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_daily_fund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyFundDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_fl;
      FrameLayout webFl = rootView.findViewById(id);
      if (webFl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDailyFundDetailBinding((LinearLayout) rootView, webFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
