/*
 * Binds the layout_indicator_title_content view, a RelativeLayout root with two ImageViews, a
 * LinearLayout and a TextView below it. inflate produces the view and may attach it by hand. bind
 * then resolves each required child by id and only builds the holder when all are present, so
 * callers can use every field without null checks.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutIndicatorTitleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigBayAreaIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LinearLayout tootLl;

  @NonNull
  public final TextView tv;

  private LayoutIndicatorTitleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigBayAreaIv, @NonNull ImageView iv, @NonNull RelativeLayout rl,
      @NonNull LinearLayout tootLl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.bigBayAreaIv = bigBayAreaIv;
    this.iv = iv;
    this.rl = rl;
    this.tootLl = tootLl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indicator_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorTitleContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order big_bay_area_iv, iv, toot_ll, tv and stop at the first absent one.
    // If big_bay_area_iv and iv resolve but toot_ll does not, tv is never searched and the
    // exception names toot_ll.
    missingId: {
      id = R.id.big_bay_area_iv;
      ImageView bigBayAreaIv = rootView.findViewById(id);
      if (bigBayAreaIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // rl is not searched for; it is the root itself. A root of another type fails here with
      // ClassCastException.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.toot_ll;
      LinearLayout tootLl = rootView.findViewById(id);
      if (tootLl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new LayoutIndicatorTitleContentBinding((RelativeLayout) rootView, bigBayAreaIv, iv, rl,
          tootLl, tv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
