/*
 * Binds the layout_indicator_fund_manager_title view, a RelativeLayout root holding one required
 * TextView. inflate creates the view and may add it to a parent, then bind checks for the child
 * and builds the holder. A binding is only returned with every field set.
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

public final class LayoutIndicatorFundManagerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlIndicatorFundManagerTitle;

  @NonNull
  public final TextView tv;

  private LayoutIndicatorFundManagerTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlIndicatorFundManagerTitle, @NonNull TextView tv) {
    this.rootView = rootView;
    this.rlIndicatorFundManagerTitle = rlIndicatorFundManagerTitle;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorFundManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorFundManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indicator_fund_manager_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorFundManagerTitleBinding bind(@NonNull View rootView) {
    // No lookup is done for this field. The root itself is the RelativeLayout, so
    // rlIndicatorFundManagerTitle and getRoot refer to one object.
    RelativeLayout rlIndicatorFundManagerTitle = (RelativeLayout) rootView;

    TextView tv = rootView.findViewById(R.id.tv);
    // A missing tv ends binding with a NullPointerException whose message carries the id's
    // resource name, instead of leaving the field null.
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv)));
    }

    return new LayoutIndicatorFundManagerTitleBinding((RelativeLayout) rootView,
        rlIndicatorFundManagerTitle, tv);
  }
}
