/*
 * Wraps the activity_short_video layout, rooted at a RelativeLayout, with one final field per
 * required child view. The inflate overloads build the view tree and hand its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind resolves the six children by id in a
 * fixed order and throws on the first missing one, naming it.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.ImageTextView;
import com.taldaro.chinafundnews.widget.PriseView;
import com.taldaro.common.widget.TitleBar;

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageTextView itvComment;

  @NonNull
  public final ImageTextView itvShare;

  @NonNull
  public final ImageView ivPrise;

  @NonNull
  public final PriseView priseView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that a binding exists only after bind has found all six views.
   */
  private ActivityShortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextView itvComment, @NonNull ImageTextView itvShare,
      @NonNull ImageView ivPrise, @NonNull PriseView priseView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.itvComment = itvComment;
    this.itvShare = itvShare;
    this.ivPrise = ivPrise;
    this.priseView = priseView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below does it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block knows which lookup failed.
    int id;
    missingId: {
      id = R.id.itvComment;
      // itvComment and itvShare share the ImageTextView type but are found through different ids.
      ImageTextView itvComment = (ImageTextView) rootView.findViewById(id);
      if (itvComment == null) {
        break missingId;
      }

      id = R.id.itvShare;
      ImageTextView itvShare = (ImageTextView) rootView.findViewById(id);
      if (itvShare == null) {
        break missingId;
      }

      id = R.id.ivPrise;
      ImageView ivPrise = (ImageView) rootView.findViewById(id);
      if (ivPrise == null) {
        break missingId;
      }

      id = R.id.priseView;
      PriseView priseView = (PriseView) rootView.findViewById(id);
      if (priseView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityShortVideoBinding((RelativeLayout) rootView, itvComment, itvShare, ivPrise,
          priseView, recyclerView, titleBar);
    }
    // Example: if title_bar alone is absent, the five earlier lookups succeed, id stays
    // R.id.title_bar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
