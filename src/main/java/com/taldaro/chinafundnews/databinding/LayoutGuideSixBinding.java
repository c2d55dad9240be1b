/*
 * Holds the FrameLayout root of the layout_guide_six layout and no child views.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutGuideSixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutGuideSixBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guide_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideSixBinding bind(@NonNull View rootView) {
    // Null input fails here with message "rootView", before the cast to FrameLayout can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than FrameLayout throws ClassCastException at this cast.
    return new LayoutGuideSixBinding((FrameLayout) rootView);
  }
}
