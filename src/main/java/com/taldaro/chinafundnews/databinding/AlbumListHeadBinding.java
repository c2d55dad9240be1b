/*
 * Binds an ImageView and a TextView from the album_list_head layout under a ConstraintLayout root.
 * Both inflate overloads route through bind, which looks up iv_play_all and then tv_play_mode and
 * builds the binding only when both are present.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class AlbumListHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final TextView tvPlayMode;

  /**
   * Private; bind is the only caller, and it passes views it has already found to be non-null.
   */
  private AlbumListHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlayAll,
      @NonNull TextView tvPlayMode) {
    this.rootView = rootView;
    this.ivPlayAll = ivPlayAll;
    this.tvPlayMode = tvPlayMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout attributes are not applied, because the inflater has no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns the layout root; a true flag with a null
    // parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.album_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_play_all;
      ImageView ivPlayAll = rootView.findViewById(id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      TextView tvPlayMode = rootView.findViewById(id);
      if (tvPlayMode == null) {
        break missingId;
      }

      // Reached only when both views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AlbumListHeadBinding((ConstraintLayout) rootView, ivPlayAll, tvPlayMode);
    }
    // id holds the failed lookup's id, so with both views absent the message names iv_play_all,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
