/*
 * Binds the item_video_related_recommend layout, rooted in a FrameLayout, to an author text and a
 * StateTextView title. Both inflate overloads end in bind. bind resolves the two children in order
 * and throws with the first id it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemVideoRelatedRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final StateTextView titleTv;

  private ItemVideoRelatedRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull TextView authorTv, @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRelatedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRelatedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_video_related_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRelatedRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // With author_tv missing, the block breaks before the title lookup, so only author_tv is
    // reported even if both views are absent.
    missingId: {
      id = R.id.author_tv;
      TextView authorTv = rootView.findViewById(id);
      if (authorTv == null) {
        break missingId;
      }

      // This id is read from the com.taldaro.fundnews R class, and the view found must be a
      // StateTextView.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new ItemVideoRelatedRecommendBinding((FrameLayout) rootView, authorTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
