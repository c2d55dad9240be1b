/*
 * Wraps the layout_guide_five layout, whose root is a FrameLayout; no child is bound, so the
 * binding holds only that root.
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

public final class LayoutGuideFiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutGuideFiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then attached by addView if asked, so bind always gets the
    // layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideFiveBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with message "rootView" before the
    // FrameLayout cast, which throws ClassCastException for any other root class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGuideFiveBinding((FrameLayout) rootView);
  }
}
