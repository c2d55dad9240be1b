/*
 * Wraps the item_yinghuahao_pager_video layout, exposing only its root LinearLayout through
 * getRoot. Both inflate overloads inflate the layout and pass it to bind. bind rejects a null root
 * and casts it to LinearLayout without looking up any children.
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

public final class ItemYinghuahaoPagerVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemYinghuahaoPagerVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYinghuahaoPagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuahaoPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below does the attaching. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yinghuahao_pager_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuahaoPagerVideoBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemYinghuahaoPagerVideoBinding((LinearLayout) rootView);
  }
}
