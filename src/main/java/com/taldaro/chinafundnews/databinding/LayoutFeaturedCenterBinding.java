/*
 * Keeps typed references to the views of the layout_featured_center layout, whose root is a
 * LinearLayout. The two inflate overloads create that view tree and hand its root to bind, while
 * bind alone can wrap a tree that already exists. bind looks up each required child by ID in a
 * fixed order. It either throws at the first lookup that finds nothing or passes all the views to
 * the private constructor. All fields are final, so a binding stays tied to the one tree it was
 * built from.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class LayoutFeaturedCenterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching layout ID; none is
   * null after construction, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageView audioMoreIv;

  @NonNull
  public final RecyclerView audioRv;

  @NonNull
  public final FrameLayout audioTitleFl;

  @NonNull
  public final View audioView;

  @NonNull
  public final RecyclerView columnFeaturedRv;

  @NonNull
  public final ImageView columnMoreIv;

  @NonNull
  public final FrameLayout columnTitleFl;

  @NonNull
  public final TextView compareTv;

  @NonNull
  public final TextView featureLabelTvManagerName;

  @NonNull
  public final TextView featureLabelTvManagerPosition;

  @NonNull
  public final RecyclerView newsFeaturedRv;

  @NonNull
  public final ImageView topicMoreIv;

  @NonNull
  public final RecyclerView topicRv;

  @NonNull
  public final FrameLayout topicTitleFl;

  @NonNull
  public final View topicView;

  @NonNull
  public final RecyclerView videoFeatureRv;

  @NonNull
  public final ImageView videoMoreIv;

  @NonNull
  public final FrameLayout videoTitleFl;

  @NonNull
  public final ConstraintLayout yinghuaContentFl;

  @NonNull
  public final ImageView yinghuaContentIv;

  @NonNull
  public final ImageView yinghuaLibraryIv;

  @NonNull
  public final ImageView yinghuaMoreIv;

  @NonNull
  public final RecyclerView yinghuaRv;

  @NonNull
  public final FrameLayout yinghuaTitleFl;

  @NonNull
  public final TextView yinghuaTitleTv;

  @NonNull
  public final View yinghuaView;

  /**
   * Private so that bind is the only way to build an instance; it copies the references as given
   * and leaves all null checks to bind.
   */
  private LayoutFeaturedCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioMoreIv,
      @NonNull RecyclerView audioRv, @NonNull FrameLayout audioTitleFl, @NonNull View audioView,
      @NonNull RecyclerView columnFeaturedRv, @NonNull ImageView columnMoreIv,
      @NonNull FrameLayout columnTitleFl, @NonNull TextView compareTv,
      @NonNull TextView featureLabelTvManagerName, @NonNull TextView featureLabelTvManagerPosition,
      @NonNull RecyclerView newsFeaturedRv, @NonNull ImageView topicMoreIv,
      @NonNull RecyclerView topicRv, @NonNull FrameLayout topicTitleFl, @NonNull View topicView,
      @NonNull RecyclerView videoFeatureRv, @NonNull ImageView videoMoreIv,
      @NonNull FrameLayout videoTitleFl, @NonNull ConstraintLayout yinghuaContentFl,
      @NonNull ImageView yinghuaContentIv, @NonNull ImageView yinghuaLibraryIv,
      @NonNull ImageView yinghuaMoreIv, @NonNull RecyclerView yinghuaRv,
      @NonNull FrameLayout yinghuaTitleFl, @NonNull TextView yinghuaTitleTv,
      @NonNull View yinghuaView) {
    this.rootView = rootView;
    this.audioMoreIv = audioMoreIv;
    this.audioRv = audioRv;
    this.audioTitleFl = audioTitleFl;
    this.audioView = audioView;
    this.columnFeaturedRv = columnFeaturedRv;
    this.columnMoreIv = columnMoreIv;
    this.columnTitleFl = columnTitleFl;
    this.compareTv = compareTv;
    this.featureLabelTvManagerName = featureLabelTvManagerName;
    this.featureLabelTvManagerPosition = featureLabelTvManagerPosition;
    this.newsFeaturedRv = newsFeaturedRv;
    this.topicMoreIv = topicMoreIv;
    this.topicRv = topicRv;
    this.topicTitleFl = topicTitleFl;
    this.topicView = topicView;
    this.videoFeatureRv = videoFeatureRv;
    this.videoMoreIv = videoMoreIv;
    this.videoTitleFl = videoTitleFl;
    this.yinghuaContentFl = yinghuaContentFl;
    this.yinghuaContentIv = yinghuaContentIv;
    this.yinghuaLibraryIv = yinghuaLibraryIv;
    this.yinghuaMoreIv = yinghuaMoreIv;
    this.yinghuaRv = yinghuaRv;
    this.yinghuaTitleFl = yinghuaTitleFl;
    this.yinghuaTitleTv = yinghuaTitleTv;
    this.yinghuaView = yinghuaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturedCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and the caller must add
    // getRoot() to a container itself; with no parent, the inflater also builds no layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturedCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params and attaching
    // happens below with addView, so the inflater returns the layout's own root rather than the
    // parent and bind receives the right view.
    View root = inflater.inflate(R.layout.layout_featured_center, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturedCenterBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the code after the labeled block can report
    // which one failed.
    int id;
    // Any break leaves this block and falls through to the throw below; the block ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.audio_more_iv;
      ImageView audioMoreIv = rootView.findViewById(id);
      if (audioMoreIv == null) {
        break missingId;
      }

      id = R.id.audio_rv;
      // For example, if the tree has no view with audio_rv, this returns null, the break exits
      // with id still set to R.id.audio_rv, and the exception message names that resource.
      RecyclerView audioRv = rootView.findViewById(id);
      if (audioRv == null) {
        break missingId;
      }

      id = R.id.audio_title_fl;
      FrameLayout audioTitleFl = rootView.findViewById(id);
      if (audioTitleFl == null) {
        break missingId;
      }

      id = R.id.audio_view;
      // Typed as plain View, so any view class under this ID is accepted; the same holds for
      // topic_view and yinghua_view.
      View audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.column_featured_rv;
      RecyclerView columnFeaturedRv = rootView.findViewById(id);
      if (columnFeaturedRv == null) {
        break missingId;
      }

      id = R.id.column_more_iv;
      ImageView columnMoreIv = rootView.findViewById(id);
      if (columnMoreIv == null) {
        break missingId;
      }

      id = R.id.column_title_fl;
      FrameLayout columnTitleFl = rootView.findViewById(id);
      if (columnTitleFl == null) {
        break missingId;
      }

      id = R.id.compare_tv;
      TextView compareTv = rootView.findViewById(id);
      if (compareTv == null) {
        break missingId;
      }

      id = R.id.feature_label_tv_manager_name;
      TextView featureLabelTvManagerName = rootView.findViewById(id);
      if (featureLabelTvManagerName == null) {
        break missingId;
      }

      id = R.id.feature_label_tv_manager_position;
      TextView featureLabelTvManagerPosition = rootView.findViewById(id);
      if (featureLabelTvManagerPosition == null) {
        break missingId;
      }

      id = R.id.news_featured_rv;
      RecyclerView newsFeaturedRv = rootView.findViewById(id);
      if (newsFeaturedRv == null) {
        break missingId;
      }

      id = R.id.topic_more_iv;
      ImageView topicMoreIv = rootView.findViewById(id);
      if (topicMoreIv == null) {
        break missingId;
      }

      id = R.id.topic_rv;
      RecyclerView topicRv = rootView.findViewById(id);
      if (topicRv == null) {
        break missingId;
      }

      id = R.id.topic_title_fl;
      FrameLayout topicTitleFl = rootView.findViewById(id);
      if (topicTitleFl == null) {
        break missingId;
      }

      id = R.id.topic_view;
      View topicView = rootView.findViewById(id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.video_feature_rv;
      RecyclerView videoFeatureRv = rootView.findViewById(id);
      if (videoFeatureRv == null) {
        break missingId;
      }

      id = R.id.video_more_iv;
      ImageView videoMoreIv = rootView.findViewById(id);
      if (videoMoreIv == null) {
        break missingId;
      }

      id = R.id.video_title_fl;
      FrameLayout videoTitleFl = rootView.findViewById(id);
      if (videoTitleFl == null) {
        break missingId;
      }

      id = R.id.yinghua_content_fl;
      // Looked up as ConstraintLayout; a view of another class under this ID would fail with
      // ClassCastException at this assignment rather than with the missing-view message.
      ConstraintLayout yinghuaContentFl = rootView.findViewById(id);
      if (yinghuaContentFl == null) {
        break missingId;
      }

      id = R.id.yinghua_content_iv;
      ImageView yinghuaContentIv = rootView.findViewById(id);
      if (yinghuaContentIv == null) {
        break missingId;
      }

      id = R.id.yinghua_library_iv;
      ImageView yinghuaLibraryIv = rootView.findViewById(id);
      if (yinghuaLibraryIv == null) {
        break missingId;
      }

      id = R.id.yinghua_more_iv;
      ImageView yinghuaMoreIv = rootView.findViewById(id);
      if (yinghuaMoreIv == null) {
        break missingId;
      }

      id = R.id.yinghua_rv;
      RecyclerView yinghuaRv = rootView.findViewById(id);
      if (yinghuaRv == null) {
        break missingId;
      }

      id = R.id.yinghua_title_fl;
      FrameLayout yinghuaTitleFl = rootView.findViewById(id);
      if (yinghuaTitleFl == null) {
        break missingId;
      }

      id = R.id.yinghua_title_tv;
      TextView yinghuaTitleTv = rootView.findViewById(id);
      if (yinghuaTitleTv == null) {
        break missingId;
      }

      id = R.id.yinghua_view;
      View yinghuaView = rootView.findViewById(id);
      if (yinghuaView == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter list, since several
      // neighbors share a type and a swap would still compile.
      return new LayoutFeaturedCenterBinding((LinearLayout) rootView, audioMoreIv, audioRv,
          audioTitleFl, audioView, columnFeaturedRv, columnMoreIv, columnTitleFl, compareTv,
          featureLabelTvManagerName, featureLabelTvManagerPosition, newsFeaturedRv, topicMoreIv,
          topicRv, topicTitleFl, topicView, videoFeatureRv, videoMoreIv, videoTitleFl,
          yinghuaContentFl, yinghuaContentIv, yinghuaLibraryIv, yinghuaMoreIv, yinghuaRv,
          yinghuaTitleFl, yinghuaTitleTv, yinghuaView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
