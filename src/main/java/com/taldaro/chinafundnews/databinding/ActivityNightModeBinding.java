/*
 * Binds the night-mode layout to typed references. inflate builds the view tree from
 * R.layout.activity_night_mode and hands its root to bind. bind looks up a check box, a radio
 * group and two radio buttons by id. It either returns an instance holding all four plus the
 * LinearLayout root, or throws naming the first id it could not find. Every field is final and is
 * set once in the private constructor.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityNightModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox followSystemCb;

  @NonNull
  public final RadioGroup modeRg;

  @NonNull
  public final RadioButton nightRb;

  @NonNull
  public final RadioButton normalRb;

  private ActivityNightModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox followSystemCb, @NonNull RadioGroup modeRg, @NonNull RadioButton nightRb,
      @NonNull RadioButton normalRb) {
    this.rootView = rootView;
    this.followSystemCb = followSystemCb;
    this.modeRg = modeRg;
    this.nightRb = nightRb;
    this.normalRb = normalRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it to parent. The explicit addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookups a single exit. Each lookup stores its id first, so a
    // break leaves id holding the id that failed. For example, if mode_rg is absent, the check box
    // lookup has already passed, id equals R.id.mode_rg and the message names that resource.
    missingId: {
      id = R.id.follow_system_cb;
      CheckBox followSystemCb = (CheckBox) rootView.findViewById(id);
      if (followSystemCb == null) {
        break missingId;
      }

      id = R.id.mode_rg;
      RadioGroup modeRg = (RadioGroup) rootView.findViewById(id);
      if (modeRg == null) {
        break missingId;
      }

      id = R.id.night_rb;
      RadioButton nightRb = (RadioButton) rootView.findViewById(id);
      if (nightRb == null) {
        break missingId;
      }

      id = R.id.normal_rb;
      RadioButton normalRb = (RadioButton) rootView.findViewById(id);
      if (normalRb == null) {
        break missingId;
      }

      return new ActivityNightModeBinding((LinearLayout) rootView, followSystemCb, modeRg, nightRb,
          normalRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
