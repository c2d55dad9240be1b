/*
 * Maps the item_news_label layout to three typed children under a RelativeLayout root: an image, a
 * FlexboxLayout and a StateTextView title. inflate builds the tree from the layout and forwards it
 * to bind. bind finds each child by id in field order and stores them in final fields. A lookup
 * that returns null stops binding with an exception naming that id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemNewsLabelBinding implements ViewBinding {
  /**
   * This is the top of the tree. It is private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final FlexboxLayout labelFbl;

  @NonNull
  public final StateTextView titleTv;

  private ItemNewsLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contentIv,
      @NonNull FlexboxLayout labelFbl, @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.labelFbl = labelFbl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent decides the root's layout params without attaching it. Attachment below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break out of the block leaves the failing id for the
    // message.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.label_fbl;
      FlexboxLayout labelFbl = (FlexboxLayout) rootView.findViewById(id);
      if (labelFbl == null) {
        break missingId;
      }

      // Resolved through com.taldaro.fundnews.R, not this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = (StateTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the bound view is not a
      // RelativeLayout.
      return new ItemNewsLabelBinding((RelativeLayout) rootView, contentIv, labelFbl, titleTv);
    }
    // Resolves the recorded id into its full resource name. For example, a missing label_fbl is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
