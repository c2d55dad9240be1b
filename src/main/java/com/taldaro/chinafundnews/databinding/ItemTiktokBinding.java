/*
 * Binds the item_tiktok layout, rooted in a ConstraintLayout, to an image view, two text views and
 * a JzvdStdTikTok player. inflate builds the tree and passes the root to bind. bind looks up the
 * four children in order and throws with the first absent id, so a returned binding never holds a
 * null field.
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
import com.taldaro.chinafundnews.video.JzvdStdTikTok;

public final class ItemTiktokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvDigest;

  @NonNull
  public final TextView tvSource;

  /**
   * Typed as JzvdStdTikTok, so the view found under videoplayer must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final JzvdStdTikTok videoplayer;

  private ItemTiktokBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvDigest, @NonNull TextView tvSource,
      @NonNull JzvdStdTikTok videoplayer) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDigest = tvDigest;
    this.tvSource = tvSource;
    this.videoplayer = videoplayer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiktokBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Lookups run iv, tvDigest, tvSource, videoplayer; if tvSource is absent the block stops
    // there, id holds tvSource, and videoplayer is never searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDigest;
      TextView tvDigest = rootView.findViewById(id);
      if (tvDigest == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStdTikTok videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemTiktokBinding((ConstraintLayout) rootView, iv, tvDigest, tvSource, videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
