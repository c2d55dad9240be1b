/*
 * Binds the fragment_video layout: a LinearLayout root with a MagicIndicator, a FrameLayout
 * search_fl and a CustomViewPager view_pager. bind checks those three ids in that order and throws
 * a NullPointerException naming the first one missing. videoLl is not looked up at all; it is the
 * root itself, so videoLl and getRoot return the same object.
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
import com.taldaro.common.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 视频
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout searchFl,
      @NonNull LinearLayout videoLl, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.searchFl = searchFl;
    this.videoLl = videoLl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout root. When attachToParent is true
   * the root is added manually, and parent must not be null.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name whichever view came back
    // null.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_fl;
      FrameLayout searchFl = rootView.findViewById(R.id.search_fl);
      if (searchFl == null) {
        break missingId;
      }

      // The root view doubles as videoLl, so there is no id check or failure path for it. The cast
      // also requires the root to be a LinearLayout.
      LinearLayout videoLl = (LinearLayout) rootView;

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVideoBinding((LinearLayout) rootView, magicIndicator, searchFl, videoLl,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
