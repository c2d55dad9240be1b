/*
 * Binds the detail label layout, whose root is a LinearLayout, to typed fields for a name text, a
 * description text, a head image and a FocuStateView. The inflate overloads feed the inflated root
 * to bind. bind looks up four children by id in order and throws at the first one not found.
 * labelLl is not looked up, so getRoot and labelLl return the same object.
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

public final class LayoutDetailLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDescTv;

  @NonNull
  public final FocuStateView labelFocusFsv;

  @NonNull
  public final ImageView labelHeadIv;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final TextView labelNameTv;

  private LayoutDetailLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelDescTv,
      @NonNull FocuStateView labelFocusFsv, @NonNull ImageView labelHeadIv,
      @NonNull LinearLayout labelLl, @NonNull TextView labelNameTv) {
    // rootView and labelLl receive the same instance from bind, so layout changes made through
    // either field affect the whole label.
    this.rootView = rootView;
    this.labelDescTv = labelDescTv;
    this.labelFocusFsv = labelFocusFsv;
    this.labelHeadIv = labelHeadIv;
    this.labelLl = labelLl;
    this.labelNameTv = labelNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params only and attached by addView. If
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLabelBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so after a break the exception can name the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.label_desc_tv;
      TextView labelDescTv = rootView.findViewById(id);
      if (labelDescTv == null) {
        break missingId;
      }

      id = R.id.label_focus_fsv;
      FocuStateView labelFocusFsv = rootView.findViewById(id);
      if (labelFocusFsv == null) {
        break missingId;
      }

      id = R.id.label_head_iv;
      ImageView labelHeadIv = rootView.findViewById(id);
      if (labelHeadIv == null) {
        break missingId;
      }

      // The root view itself is the label_ll layout.
      LinearLayout labelLl = (LinearLayout) rootView;

      // Because labelLl needs no lookup, id still holds R.id.label_head_iv until this assignment.
      // No break can happen in between, so that stale value is never reported.
      id = R.id.label_name_tv;
      TextView labelNameTv = rootView.findViewById(id);
      if (labelNameTv == null) {
        break missingId;
      }

      // Both the first argument and labelLl come from casting the same root. A root that is not a
      // LinearLayout has already thrown ClassCastException at the labelLl cast above.
      return new LayoutDetailLabelBinding((LinearLayout) rootView, labelDescTv, labelFocusFsv,
          labelHeadIv, labelLl, labelNameTv);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
