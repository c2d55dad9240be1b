/*
 * Gives typed access to the activity_font_setting layout, whose root is a RelativeLayout holding a
 * FontSettingView, a TitleBar and two TextViews. inflate builds the tree and passes it to bind.
 * bind checks the four children in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.FontSettingView;
import com.taldaro.common.widget.TitleBar;

public final class ActivityFontSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontSettingView fvFontSetView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFontSetting;

  @NonNull
  public final TextView tvPreview;

  /**
   * Only bind calls this, after it has confirmed that all four views exist.
   */
  private ActivityFontSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontSettingView fvFontSetView, @NonNull TitleBar titleBar,
      @NonNull TextView tvFontSetting, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.fvFontSetView = fvFontSetView;
    this.titleBar = titleBar;
    this.tvFontSetting = tvFontSetting;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added to parent
    // separately, and bind then runs on that root.
    View root = inflater.inflate(R.layout.activity_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.taldaro.fundnews.R.id.fvFontSetView;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the RelativeLayout.
      FontSettingView fvFontSetView = rootView.findViewById(id);
      if (fvFontSetView == null) {
        break missingId;
      }

      // title_bar is resolved through com.taldaro.chinafundnews.R, while its neighbours use
      // com.taldaro.fundnews.R. Each must match the id the layout actually assigns.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvFontSetting;
      TextView tvFontSetting = rootView.findViewById(id);
      if (tvFontSetting == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new ActivityFontSettingBinding((RelativeLayout) rootView, fvFontSetView, titleBar,
          tvFontSetting, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
