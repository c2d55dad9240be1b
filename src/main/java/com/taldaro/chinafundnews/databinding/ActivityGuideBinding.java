/*
 * Binds the activity_guide layout, rooted at a FrameLayout, to a RadioGroup, a ViewPager and a
 * Button, using the same inflate-then-bind flow with fail-fast lookups by id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.taldaro.chinafundnews.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup guideRg;

  @NonNull
  public final ViewPager guideVp;

  @NonNull
  public final Button useIv;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup guideRg,
      @NonNull ViewPager guideVp, @NonNull Button useIv) {
    this.rootView = rootView;
    this.guideRg = guideRg;
    this.guideVp = guideVp;
    this.useIv = useIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added by hand afterwards, so passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Looks up guide_rg, guide_vp and use_iv in that order. If guide_vp is absent, for example, id
    // still holds R.id.guide_vp when the break fires, and the thrown message names that id.
    int id;
    missingId: {
      id = R.id.guide_rg;
      RadioGroup guideRg = rootView.findViewById(id);
      if (guideRg == null) {
        break missingId;
      }

      id = R.id.guide_vp;
      ViewPager guideVp = rootView.findViewById(id);
      if (guideVp == null) {
        break missingId;
      }

      id = R.id.use_iv;
      Button useIv = rootView.findViewById(id);
      if (useIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityGuideBinding((FrameLayout) rootView, guideRg, guideVp, useIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
