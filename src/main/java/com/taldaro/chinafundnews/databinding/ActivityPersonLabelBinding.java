/*
 * Binds the person-label screen. inflate builds R.layout.activity_person_label, and bind finds an
 * avatar image, a FocuStateView, a MagicIndicator, two text views and a CustomViewPager under the
 * LinearLayout root. Lookups use only this package's R ids and run in field order, stopping at the
 * first absent view. The resulting object holds final references, so callers read children
 * straight from its fields after binding once.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.FocuStateView;
import com.taldaro.common.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPersonLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView personLabelTvManagerName;

  @NonNull
  public final TextView personLabelTvManagerPosition;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityPersonLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull FocuStateView focusFsv, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView personLabelTvManagerName, @NonNull TextView personLabelTvManagerPosition,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.focusFsv = focusFsv;
    this.magicIndicator = magicIndicator;
    this.personLabelTvManagerName = personLabelTvManagerName;
    this.personLabelTvManagerPosition = personLabelTvManagerPosition;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens detached so that bind always runs against the new root. parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_person_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before calling findViewById, which searches rootView and its
    // descendants. After a break, id holds the lookup that returned null. For example, a layout
    // lacking view_pager fails only after the five earlier lookups succeed.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.focus_fsv;
      // The cast is checked only at run time. If the view under focus_fsv is not a FocuStateView,
      // a ClassCastException is thrown, not the missing-view exception.
      FocuStateView focusFsv = (FocuStateView) rootView.findViewById(id);
      if (focusFsv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.person_label_tv_manager_name;
      TextView personLabelTvManagerName = (TextView) rootView.findViewById(id);
      if (personLabelTvManagerName == null) {
        break missingId;
      }

      id = R.id.person_label_tv_manager_position;
      TextView personLabelTvManagerPosition = (TextView) rootView.findViewById(id);
      if (personLabelTvManagerPosition == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = (CustomViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The two TextViews are
      // adjacent, so swapping them would still compile but would put the name and the position in
      // each other's place.
      return new ActivityPersonLabelBinding((LinearLayout) rootView, avatarIv, focusFsv,
          magicIndicator, personLabelTvManagerName, personLabelTvManagerPosition, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
