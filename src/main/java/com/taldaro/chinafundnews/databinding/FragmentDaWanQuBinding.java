/*
 * Binds fragment_da_wan_qu, a FrameLayout root containing one included sub-layout whose views are
 * wrapped by a nested LayoutDaWanQuCenterBinding. bind finds the include's root view by id and
 * delegates to the nested binding's own bind, so the outer object exposes the inner views through
 * fragmentBigBayAreaCenterLayout. A failure either surfaces here as a missing
 * fragment_big_bay_area_center_layout or comes from the nested bind when one of its own views is
 * absent.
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

public final class FragmentDaWanQuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a binding, not a View, so the included layout's children are reached as fields of this
   * object.
   */
  @NonNull
  public final LayoutDaWanQuCenterBinding fragmentBigBayAreaCenterLayout;

  private FragmentDaWanQuBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDaWanQuCenterBinding fragmentBigBayAreaCenterLayout) {
    this.rootView = rootView;
    this.fragmentBigBayAreaCenterLayout = fragmentBigBayAreaCenterLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaWanQuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaWanQuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_da_wan_qu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaWanQuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_big_bay_area_center_layout;
      View fragmentBigBayAreaCenterLayout = rootView.findViewById(id);
      if (fragmentBigBayAreaCenterLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged, so the message then names
      // the inner view rather than this layout's id.
      LayoutDaWanQuCenterBinding binding_fragmentBigBayAreaCenterLayout = LayoutDaWanQuCenterBinding.bind(fragmentBigBayAreaCenterLayout);

      return new FragmentDaWanQuBinding((FrameLayout) rootView, binding_fragmentBigBayAreaCenterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
