/*
 * Maps the item_news_fshly layout, whose root is a LinearLayout, to five typed child views.
 * inflate creates the tree from the layout and forwards it to bind. bind fetches each child by id,
 * in field order, before constructing the holder. The first lookup that returns null ends binding
 * with an exception carrying that view's resource name. Every id here comes from this package's R.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemNewsFshlyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as LinearLayout to match the root the bind
   * cast expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fanContentFl;

  @NonNull
  public final ImageView fanContentIv;

  @NonNull
  public final ImageView fanMoreIv;

  @NonNull
  public final TextView fanNameTv;

  @NonNull
  public final TextView fanTitleTv;

  private ItemNewsFshlyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fanContentFl,
      @NonNull ImageView fanContentIv, @NonNull ImageView fanMoreIv, @NonNull TextView fanNameTv,
      @NonNull TextView fanTitleTv) {
    this.rootView = rootView;
    this.fanContentFl = fanContentFl;
    this.fanContentIv = fanContentIv;
    this.fanMoreIv = fanMoreIv;
    this.fanNameTv = fanNameTv;
    this.fanTitleTv = fanTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFshlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFshlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attaching nothing lets its type decide the root's layout params. The
    // manual addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_fshly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFshlyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a null result can break out with the failing id
    // still recorded.
    missingId: {
      id = R.id.fan_content_fl;
      FrameLayout fanContentFl = (FrameLayout) rootView.findViewById(id);
      if (fanContentFl == null) {
        break missingId;
      }

      id = R.id.fan_content_iv;
      ImageView fanContentIv = (ImageView) rootView.findViewById(id);
      if (fanContentIv == null) {
        break missingId;
      }

      id = R.id.fan_more_iv;
      ImageView fanMoreIv = (ImageView) rootView.findViewById(id);
      if (fanMoreIv == null) {
        break missingId;
      }

      id = R.id.fan_name_tv;
      TextView fanNameTv = (TextView) rootView.findViewById(id);
      if (fanNameTv == null) {
        break missingId;
      }

      id = R.id.fan_title_tv;
      TextView fanTitleTv = (TextView) rootView.findViewById(id);
      if (fanTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new ItemNewsFshlyBinding((LinearLayout) rootView, fanContentFl, fanContentIv,
          fanMoreIv, fanNameTv, fanTitleTv);
    }
    // For example, if fan_more_iv is absent, id still holds R.id.fan_more_iv here, and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
