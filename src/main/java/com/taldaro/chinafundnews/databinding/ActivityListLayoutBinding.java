/*
 * Binds the activity_list_layout layout, whose only bound view is its own LinearLayout root,
 * exposed both through getRoot and as the rootLl field.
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

public final class ActivityListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLl;

  private ActivityListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListLayoutBinding bind(@NonNull View rootView) {
    // No child lookup happens in this method: the root serves as rootLl, so bind only checks the
    // argument for null and casts it. A root that is not a LinearLayout throws ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootLl = (LinearLayout) rootView;

    // Both constructor arguments are the same object, so rootLl and getRoot return one and the
    // same view.
    return new ActivityListLayoutBinding((LinearLayout) rootView, rootLl);
  }
}
