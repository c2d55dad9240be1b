/*
 * Binds the activity_live_detail layout, rooted at a ConstraintLayout, to twenty-two typed fields:
 * ConstraintLayouts, FrameLayouts, LinearLayouts, a RelativeLayout, a RecyclerView, a
 * LiveVideoView, a CollectStateView, ImageViews and TextViews. inflate builds the tree and hands
 * its root to bind. bind searches for twenty-one of those views by id and stops at the first
 * missing one; clVideoRoot is not looked up but is the root itself. Once bind returns, every field
 * is non-null, callers use the fields directly, and getRoot supplies the tree to attach.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.video.LiveVideoView;
import com.taldaro.chinafundnews.widget.CollectStateView;

public final class ActivityLiveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Holds the same ConstraintLayout instance as rootView, so anything changed through either field
   * affects the root of the tree.
   */
  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView docDetailMoreIv;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiveState;

  @NonNull
  public final LiveVideoView liveVideoView;

  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llRelated;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDigest;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only. bind is the only caller in this class and has already checked each
   * argument for null.
   */
  private ActivityLiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ConstraintLayout clVideoRoot,
      @NonNull CollectStateView collectCsv, @NonNull TextView commentTv,
      @NonNull ImageView docDetailMoreIv, @NonNull FrameLayout flCommentContainer,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull ImageView ivLiveState, @NonNull LiveVideoView liveVideoView,
      @NonNull LinearLayout llCommentContainer, @NonNull LinearLayout llRelated,
      @NonNull TextView moreTv, @NonNull RelativeLayout rlPic, @NonNull RecyclerView rvRelated,
      @NonNull TextView tvAuthor, @NonNull TextView tvDigest, @NonNull TextView tvReadCount,
      @NonNull TextView tvSource, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.clVideoRoot = clVideoRoot;
    this.collectCsv = collectCsv;
    this.commentTv = commentTv;
    this.docDetailMoreIv = docDetailMoreIv;
    this.flCommentContainer = flCommentContainer;
    this.flVideoContainer = flVideoContainer;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivLiveState = ivLiveState;
    this.liveVideoView = liveVideoView;
    this.llCommentContainer = llCommentContainer;
    this.llRelated = llRelated;
    this.moreTv = moreTv;
    this.rlPic = rlPic;
    this.rvRelated = rvRelated;
    this.tvAuthor = tvAuthor;
    this.tvDigest = tvDigest;
    this.tvReadCount = tvReadCount;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and then added with addView. attachToParent true with a null
    // parent therefore fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and each one assigns id before searching, so a null result
    // breaks out with id naming that view. For example, if ivCover is absent, collectCsv through
    // ivBack have already been found, id equals R.id.ivCover, and the exception names it. No
    // binding is returned in that case.
    int id;
    missingId: {
      id = R.id.clVideo;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      // This step is not a lookup: the root itself is cast and used as clVideoRoot, so it cannot
      // break out and needs no id. A root of another type throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout clVideoRoot = (ConstraintLayout) rootView;

      id = R.id.collect_csv;
      CollectStateView collectCsv = rootView.findViewById(id);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.doc_detail_more_iv;
      ImageView docDetailMoreIv = rootView.findViewById(id);
      if (docDetailMoreIv == null) {
        break missingId;
      }

      id = R.id.flCommentContainer;
      FrameLayout flCommentContainer = rootView.findViewById(id);
      if (flCommentContainer == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiveState;
      ImageView ivLiveState = rootView.findViewById(id);
      if (ivLiveState == null) {
        break missingId;
      }

      id = R.id.liveVideoView;
      // findViewById's result is cast implicitly to LiveVideoView on assignment. A view with this
      // id but of another class throws ClassCastException rather than taking the missing-id path.
      LiveVideoView liveVideoView = rootView.findViewById(id);
      if (liveVideoView == null) {
        break missingId;
      }

      id = R.id.llCommentContainer;
      LinearLayout llCommentContainer = rootView.findViewById(id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = R.id.llRelated;
      LinearLayout llRelated = rootView.findViewById(id);
      if (llRelated == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.rlPic;
      RelativeLayout rlPic = rootView.findViewById(id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.rvRelated;
      RecyclerView rvRelated = rootView.findViewById(id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDigest;
      TextView tvDigest = rootView.findViewById(id);
      if (tvDigest == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from com.taldaro.fundnews.R rather than
      // com.taldaro.chinafundnews.R. The inflated layout must contain a view with this id, or bind
      // throws naming it.
      id = com.taldaro.fundnews.R.id.tvReadCount;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast to ConstraintLayout for clVideoRoot, so this cast cannot fail,
      // and the first two arguments refer to one object.
      return new ActivityLiveDetailBinding((ConstraintLayout) rootView, clVideo, clVideoRoot,
          collectCsv, commentTv, docDetailMoreIv, flCommentContainer, flVideoContainer, ivBack,
          ivCover, ivLiveState, liveVideoView, llCommentContainer, llRelated, moreTv, rlPic,
          rvRelated, tvAuthor, tvDigest, tvReadCount, tvSource, tvTime, tvTitle);
    }
    // Reached only by a break. The id left by the failed lookup is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
