/*
 * Gives typed access to the item_yinghuahao_detail_video layout: a LinearLayout root and seven
 * children, including a CollectStateView and a ScrollTextView time field. Both inflate overloads
 * inflate the layout and route it through bind. bind resolves the children in a fixed order from
 * collect_csv to title_tv. It returns the holder only when all seven are present and otherwise
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemYinghuahaoDetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemYinghuahaoDetailVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CollectStateView collectCsv, @NonNull TextView commentTv,
      @NonNull ImageView contentIv, @NonNull ImageView playIv, @NonNull TextView shareTv,
      @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.collectCsv = collectCsv;
    this.commentTv = commentTv;
    this.contentIv = contentIv;
    this.playIv = playIv;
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
  public static ItemYinghuahaoDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so it stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuahaoDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, while the addView call below performs any
    // attaching. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_yinghuahao_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuahaoDetailVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On a failed check, control leaves this block with id still set to that view's id. For
    // example, if share_tv is missing, the four views before it were found and share_tv is
    // reported.
    missingId: {
      id = R.id.collect_csv;
      CollectStateView collectCsv = rootView.findViewById(R.id.collect_csv);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(R.id.comment_tv);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(R.id.content_iv);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(R.id.play_iv);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(R.id.share_tv);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // time_tv is expected to be a ScrollTextView to match the field type.
      ScrollTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        break missingId;
      }

      // title_tv is looked up through the com.taldaro.fundnews R class rather than the imported
      // one.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(com.taldaro.fundnews.R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ItemYinghuahaoDetailVideoBinding((LinearLayout) rootView, collectCsv, commentTv,
          contentIv, playIv, shareTv, timeTv, titleTv);
    }
    // Maps the recorded int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
