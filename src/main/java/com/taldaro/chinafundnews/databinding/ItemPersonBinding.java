/*
 * Binds the item_person layout: inflate creates the layout and passes its root to bind, which
 * looks up five required views and stores them in final fields of a new instance. Two of the
 * lookups use ids from com.taldaro.fundnews.R while the rest use this package's R, so the layout
 * has to satisfy both resource classes. Any missing view stops bind with an exception naming it.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemPersonBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentIv,
      @NonNull View dividerLine, @NonNull ImageView libraryIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.dividerLine = dividerLine;
    this.libraryIv = libraryIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; parent,
    // if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_person, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out leaves it pointing at the first view
    // not found. For example, if content_iv exists but divider_line does not, the message names
    // divider_line and the later three lookups never run.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      // This id is taken from com.taldaro.fundnews.R, not this package's R. The view in item_person
      // must carry that same id value, or bind throws. The title_tv lookup below follows the same
      // rule.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException.
      return new ItemPersonBinding((FrameLayout) rootView, contentIv, dividerLine, libraryIv,
          timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
