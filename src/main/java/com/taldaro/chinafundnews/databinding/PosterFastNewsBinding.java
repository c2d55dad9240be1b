/*
 * Binds poster_fast_news: a LinearLayout root with a time TextView and with description and title
 * views of type JustTextView. inflate builds the tree and forwards it to bind. bind finds desc_tv,
 * time_tv and title_tv in that order and returns a binding only if all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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

import cn.tseeey.justtext.JustTextView;

import com.taldaro.chinafundnews.R;

public final class PosterFastNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustTextView descTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final JustTextView titleTv;

  private PosterFastNewsBinding(@NonNull LinearLayout rootView, @NonNull JustTextView descTv,
      @NonNull TextView timeTv, @NonNull JustTextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterFastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand means the root gets parent's layout
    // params either way; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.poster_fast_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterFastNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.desc_tv;
      // findViewById is generic, so its result is cast to JustTextView on assignment; a view with
      // this id but of another type would throw ClassCastException.
      JustTextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // This id comes from com.taldaro.fundnews.R, not this package's R, and the layout's title view
      // must carry it.
      id = com.taldaro.fundnews.R.id.title_tv;
      JustTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new PosterFastNewsBinding((LinearLayout) rootView, descTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
