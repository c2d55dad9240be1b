/*
 * Gives typed access to the fifteen child views of the audio play layout under its LinearLayout
 * root. Either inflate overload creates the layout and passes it to bind, and bind can also wrap a
 * view inflated elsewhere. bind looks each id up in a fixed order and builds the binding only when
 * all of them are present; otherwise it throws a NullPointerException naming the first id that is
 * absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taldaro.chinafundnews.R;

public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RoundedImageView, so the view with id content_iv must be that class or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundedImageView contentIv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final ImageView nextIv;

  /**
   * Declared as LinearLayout, so the view with id operation_fl must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout operationFl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView preIv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final FrameLayout thumbnailFl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView voicenameIv;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityAudioPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView contentIv, @NonNull TextView detailTv, @NonNull TextView labelTv,
      @NonNull ImageView listIv, @NonNull TextView modeTv, @NonNull ImageView nextIv,
      @NonNull LinearLayout operationFl, @NonNull ImageView playIv, @NonNull ImageView preIv,
      @NonNull ProgressBar progressPb, @NonNull TextView speedTv, @NonNull TextView subTitleTv,
      @NonNull FrameLayout thumbnailFl, @NonNull TextView timeTv, @NonNull ImageView voicenameIv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.detailTv = detailTv;
    this.labelTv = labelTv;
    this.listIv = listIv;
    this.modeTv = modeTv;
    this.nextIv = nextIv;
    this.operationFl = operationFl;
    this.playIv = playIv;
    this.preIv = preIv;
    this.progressPb = progressPb;
    this.speedTv = speedTv;
    this.subTitleTv = subTitleTv;
    this.thumbnailFl = thumbnailFl;
    this.timeTv = timeTv;
    this.voicenameIv = voicenameIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_iv;
      RoundedImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = rootView.findViewById(id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = rootView.findViewById(id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = rootView.findViewById(id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.operation_fl;
      LinearLayout operationFl = rootView.findViewById(id);
      if (operationFl == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.pre_iv;
      ImageView preIv = rootView.findViewById(id);
      if (preIv == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBar progressPb = rootView.findViewById(id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = rootView.findViewById(id);
      if (speedTv == null) {
        break missingId;
      }

      // The article detail binding looks up the same id name as a ScrollControlTextView, while
      // here it is a plain TextView; each binding only needs its own layout's view to fit the type
      // it declares.
      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.thumbnail_fl;
      FrameLayout thumbnailFl = rootView.findViewById(id);
      if (thumbnailFl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.voicename_iv;
      ImageView voicenameIv = rootView.findViewById(id);
      if (voicenameIv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes after all child checks, so a missing child is
      // reported before a wrong root type.
      return new ActivityAudioPlayBinding((LinearLayout) rootView, contentIv, detailTv, labelTv,
          listIv, modeTv, nextIv, operationFl, playIv, preIv, progressPb, speedTv, subTitleTv,
          thumbnailFl, timeTv, voicenameIv);
    }
    // getResourceName gives the package:type/entry form of the id, so the message points at the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
