/*
 * Maps the item_news_feature layout to typed fields. inflate turns the layout into a view tree and
 * passes it to bind. bind looks up seven required children by id in a fixed order and builds a
 * holder whose getRoot returns the top RelativeLayout. Lookups stop at the first one that finds
 * nothing, and the exception names that id, so views later in the order are not checked. Callers
 * that already have an inflated tree can call bind on it directly.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemNewsFeatureBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. Unlike the other fields it is private and is reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FlexboxLayout labelFbl;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final ImageView speechIv;

  @NonNull
  public final StateTextView titleTv;

  private ItemNewsFeatureBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFl,
      @NonNull ImageView contentIv, @NonNull View dividerView, @NonNull FlexboxLayout labelFbl,
      @NonNull ImageView labelIv, @NonNull ImageView speechIv, @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.contentIv = contentIv;
    this.dividerView = dividerView;
    this.labelFbl = labelFbl;
    this.labelIv = labelIv;
    this.speechIv = speechIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent: the root is neither attached nor given layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater only takes layout params
    // from it. Attachment happens on the next lines, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFeatureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends either in the return or, through break, at the lines after it. On a
    // break, id holds the view that was not found.
    missingId: {
      id = R.id.content_fl;
      // findViewById searches rootView and all of its descendants. The cast expects the view with
      // this id to be a FrameLayout and throws ClassCastException if it is not.
      FrameLayout contentFl = (FrameLayout) rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.label_fbl;
      FlexboxLayout labelFbl = (FlexboxLayout) rootView.findViewById(id);
      if (labelFbl == null) {
        break missingId;
      }

      id = R.id.label_iv;
      ImageView labelIv = (ImageView) rootView.findViewById(id);
      if (labelIv == null) {
        break missingId;
      }

      id = R.id.speech_iv;
      ImageView speechIv = (ImageView) rootView.findViewById(id);
      if (speechIv == null) {
        break missingId;
      }

      // This id is looked up through com.taldaro.fundnews.R, unlike the other ids here.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = (StateTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root of the wrong type therefore
      // fails here with ClassCastException instead of the missing-view exception.
      return new ItemNewsFeatureBinding((RelativeLayout) rootView, contentFl, contentIv,
          dividerView, labelFbl, labelIv, speechIv, titleTv);
    }
    // Converts the failed id into its resource name so the exception text identifies the exact
    // view, such as label_iv or speech_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
