/*
 * Binds the item_search layout, whose root is a RelativeLayout. inflate builds the tree and passes
 * it to bind, which finds the image, container and text views by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is exposed twice, through getRoot and
 * as rootRl, and both hold the same object.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView mediaIv;

  /**
   * Set from the root itself in bind, not from a lookup, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contentIv,
      @NonNull LinearLayout contentLl, @NonNull ImageView mediaIv, @NonNull RelativeLayout rootRl,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.contentLl = contentLl;
    this.mediaIv = mediaIv;
    this.rootRl = rootRl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens once, through addView below. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On any null, the break skips the constructor call and leaves id on the failed lookup, which
    // the code after the block turns into a resource name.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.media_iv;
      ImageView mediaIv = rootView.findViewById(id);
      if (mediaIv == null) {
        break missingId;
      }

      // No id lookup is needed for the root, so this step can fail only with ClassCastException
      // when the root is not a RelativeLayout.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The title id is taken from com.taldaro.fundnews.R. The layout must use that id.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemSearchBinding((RelativeLayout) rootView, contentIv, contentLl, mediaIv, rootRl,
          timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
