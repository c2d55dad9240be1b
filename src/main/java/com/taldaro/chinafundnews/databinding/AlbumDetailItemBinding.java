/*
 * Binds a PlayStateLayout2 and a date TextView from the album_detail_item layout, whose root is a
 * LinearLayout. The inflate methods inflate the layout unattached, add it to a parent when asked,
 * and then call bind, which finds psl2 and then tv_date and throws an exception naming the first
 * one absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout2;

public final class AlbumDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayStateLayout2 psl2;

  @NonNull
  public final TextView tvDate;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private AlbumDetailItemBinding(@NonNull LinearLayout rootView, @NonNull PlayStateLayout2 psl2,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.psl2 = psl2;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root rather than the parent, and bind
    // receives the root.
    View root = inflater.inflate(R.layout.album_detail_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.psl2;
      PlayStateLayout2 psl2 = rootView.findViewById(id);
      if (psl2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here.
      return new AlbumDetailItemBinding((LinearLayout) rootView, psl2, tvDate);
    }
    // id holds the failed lookup's id, so if both views are missing the message names psl2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
