/*
 * Binds the item_depth_feature layout. inflate creates the view tree, and bind fetches an image, a
 * description text, a divider and a title into final public fields. Lookups run in a fixed order
 * inside a labeled block, and the first failed lookup skips to a NullPointerException naming that
 * id. The root must be a LinearLayout, which getRoot returns.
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
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemDepthFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView descTv;

  /**
   * Kept as a plain View, so bind needs no cast and any view type carrying divider_view is
   * accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final StateTextView titleTv;

  private ItemDepthFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentIv,
      @NonNull TextView descTv, @NonNull View dividerView, @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.descTv = descTv;
    this.dividerView = dividerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always receives the inflated layout root; with
    // attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_depth_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthFeatureBinding bind(@NonNull View rootView) {
    // Shared with the failure path after the block, which reads it to name the lookup that broke
    // out.
    int id;
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The id comes from com.taldaro.fundnews.R. The view must also be a StateTextView, or the cast
      // throws ClassCastException.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = (StateTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast to LinearLayout fails with
      // ClassCastException for any other root type.
      return new ItemDepthFeatureBinding((LinearLayout) rootView, contentIv, descTv, dividerView,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
