/*
 * Gives typed, ready-found references to the views of the item_person_video layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind finds each child
 * by id in a fixed order, casts the root to LinearLayout and hands all nine views to the private
 * constructor. If any lookup comes back null, binding stops with a NullPointerException naming
 * that id, so a partly filled binding is never returned.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemPersonVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final ConstraintLayout playerFl;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemPersonVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CollectStateView collectCsv, @NonNull ImageView contentIv,
      @NonNull TextView contentTv, @NonNull TextView operateTv,
      @NonNull ConstraintLayout playerFl, @NonNull TextView shareTv,
      @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.collectCsv = collectCsv;
    this.contentIv = contentIv;
    this.contentTv = contentTv;
    this.operateTv = operateTv;
    this.playerFl = playerFl;
    this.shareTv = shareTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. Attaching is left
    // to the addView call below, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.item_person_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still set
    // to the failed lookup; a missing content_iv, say, leaves id at R.id.content_iv.
    missingId: {
      id = R.id.collect_csv;
      CollectStateView collectCsv = rootView.findViewById(id);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = rootView.findViewById(id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.player_fl;
      ConstraintLayout playerFl = rootView.findViewById(id);
      if (playerFl == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      ScrollTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The title id is read from com.taldaro.fundnews.R, not this package's R. The layout must carry
      // that id.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemPersonVideoBinding((LinearLayout) rootView, collectCsv, contentIv, contentTv,
          operateTv, playerFl, shareTv, timeTv, titleTv);
    }
    // Only the first missing id in lookup order is reported, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
