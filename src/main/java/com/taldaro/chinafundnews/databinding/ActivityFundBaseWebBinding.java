/*
 * Provides typed access to the activity_fund_base_web layout: a LinearLayout root and one nested
 * LinearLayout, web_ll, found through com.taldaro.fundnews.R. bind throws a NullPointerException
 * naming web_ll when it is absent.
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

public final class ActivityFundBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout webLl;

  private ActivityFundBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout webLl) {
    this.rootView = rootView;
    this.webLl = webLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind and
    // getRoot expect. When attaching is requested, addView does it.
    View root = inflater.inflate(R.layout.activity_fund_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundBaseWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.web_ll;
      LinearLayout webLl = rootView.findViewById(id);
      if (webLl == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout for this cast to succeed.
      return new ActivityFundBaseWebBinding((LinearLayout) rootView, webLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
