/*
 * Binds the views of the adapter_audio_album layout: a ConstraintLayout root holding two plain
 * Views, two image views and three text views. inflate creates the layout detached, adds it to a
 * parent only on request and passes the root to bind, which looks the child views up in a fixed
 * order. The root is exposed twice, through getRoot and through the public root field, and both
 * refer to the same object.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.taldaro.chinafundnews.R;

public final class AdapterAudioAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View gl;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Same object as rootView; bind takes it from a cast of the root rather than from a lookup by
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View v;

  /**
   * Private; bind is its only caller and passes views it has already found to be non-null.
   */
  private AdapterAudioAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull View gl,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover, @NonNull ConstraintLayout root,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
      @NonNull View v) {
    this.rootView = rootView;
    this.gl = gl;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAudioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes are not applied, since there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAudioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so it returns the layout root that bind needs instead of the
    // parent.
    View root = inflater.inflate(R.layout.adapter_audio_album, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAudioAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gl;
      View gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The root field is the bound view itself, so it needs no lookup and leaves id unchanged.
      // This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when a later view is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new AdapterAudioAlbumBinding((ConstraintLayout) rootView, gl, ivBg, ivCover, root,
          tvDesc, tvTitle, tvTotalCount, v);
    }
    // Reached only through a break. For example, if tvTitle is absent, gl, ivBg, ivCover and
    // tvDesc pass, id holds R.id.tvTitle, and the message ends with a name of the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
