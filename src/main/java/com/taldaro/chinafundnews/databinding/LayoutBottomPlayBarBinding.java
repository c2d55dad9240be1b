/*
 * Binds the bottom play bar layout, whose root is a FrameLayout, to nine typed child-view fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * id in declaration order and throws at the first one that is absent, so a constructed binding has
 * all fields non-null. Nothing is kept beyond these final references.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutBottomPlayBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes arguments in the same order as the fields; bind is the only caller and passes views it
   * has already checked for null.
   */
  private LayoutBottomPlayBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull FrameLayout contentFl, @NonNull ImageView contentIv, @NonNull TextView labelTv,
      @NonNull ImageView listIv, @NonNull ImageView playIv, @NonNull RelativeLayout rootRl,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentFl = contentFl;
    this.contentIv = contentIv;
    this.labelTv = labelTv;
    this.listIv = listIv;
    this.playIv = playIv;
    this.rootRl = rootRl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomPlayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPlayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params, and attaching is done by
    // addView, so bind receives this layout's FrameLayout root. If attachToParent is true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bottom_play_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPlayBarBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so that after a break it identifies the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = rootView.findViewById(id);
      if (listIv == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants. play_iv therefore resolves
      // within this bar even though other layouts use the same id.
      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.root_rl;
      RelativeLayout rootRl = rootView.findViewById(id);
      if (rootRl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // This id comes from com.taldaro.fundnews.R, not from this package's R. The title is found only
      // if that constant equals the id used in the inflated layout.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. rootRl is a separate
      // RelativeLayout, so it must be a descendant found by the lookup above, not the root itself.
      return new LayoutBottomPlayBarBinding((FrameLayout) rootView, closeIv, contentFl, contentIv,
          labelTv, listIv, playIv, rootRl, timeTv, titleTv);
    }
    // Reached only through a break. getResourceName yields a package:id/entry name for the
    // message, and throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
