/*
 * Binds the item_banner_image_title layout: a FrameLayout root with two image views, two text
 * views and two views held only as plain View. bind resolves the six children in field order and
 * returns the binding only when every one is present. Otherwise it throws with the resource name
 * of the first ID it could not find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemBannerImageTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView compareTv;

  /**
   * Typed as plain View, so its lookup below needs no cast and accepts any widget class.
   */
  @NonNull
  public final View icIndicator;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final TextView tv;

  /**
   * Also a plain View. The field name follows its camel-case ID vBottomTextBg.
   */
  @NonNull
  public final View vBottomTextBg;

  private ItemBannerImageTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView compareTv,
      @NonNull View icIndicator, @NonNull ImageView iv, @NonNull ImageView labelIv,
      @NonNull TextView tv, @NonNull View vBottomTextBg) {
    this.rootView = rootView;
    this.compareTv = compareTv;
    this.icIndicator = icIndicator;
    this.iv = iv;
    this.labelIv = labelIv;
    this.tv = tv;
    this.vBottomTextBg = vBottomTextBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the code adds the view to the
    // parent explicitly on the next line.
    View root = inflater.inflate(R.layout.item_banner_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. Breaking out of this block leaves it holding the ID that
    // was not found.
    missingId: {
      id = R.id.compare_tv;
      TextView compareTv = (TextView) rootView.findViewById(id);
      if (compareTv == null) {
        break missingId;
      }

      id = R.id.ic_indicator;
      // No cast is needed because the field's declared type is View.
      View icIndicator = rootView.findViewById(id);
      if (icIndicator == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.label_iv;
      ImageView labelIv = (ImageView) rootView.findViewById(id);
      if (labelIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vBottomTextBg;
      View vBottomTextBg = rootView.findViewById(id);
      if (vBottomTextBg == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a FrameLayout, or the call
      // fails with a ClassCastException.
      return new ItemBannerImageTitleBinding((FrameLayout) rootView, compareTv, icIndicator, iv,
          labelIv, tv, vBottomTextBg);
    }
    // Reached only through a break, with id set to the first missing view; for example, if iv is
    // absent, the message names the iv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
