/*
 * Turns a view tree inflated from the layout_long_rv_std resource into one object holding typed
 * references to the root and thirty of its child views. Callers either pass an inflater to
 * inflate, which builds the tree and hands it to bind, or pass an existing root straight to bind.
 * bind looks up every view by ID in a fixed order and stops at the first one that is absent, so an
 * instance exists only when all thirty lookups succeed. The references are final and set once in
 * the constructor, and the object holds no other state.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taldaro.chinafundnews.R;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot; the class is final and
 * its constructor private, so instances come only from bind.
 */
public final class LayoutLongRvStdBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type; kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and non-null once the object exists, because bind throws
   * rather than construct an instance while any lookup returns null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llVideoSpeeds;

  @NonNull
  public final LinearLayout llVideoSpeeds2;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as RoundedImageView rather than plain ImageView, so the layout must declare that class
   * under the poster ID or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Declared as a plain View, so callers get only View methods here; vSpeedSpace is typed the same
   * way.
   */
  @NonNull
  public final View speedFullScreenBg;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final ImageView stdVideoPictureAndPicture;

  @NonNull
  public final ImageView stdVideoRightShare;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final View vSpeedSpace;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Only bind calls this, passing the views in the same order as the parameter list, which matches
   * the field order.
   */
  private LayoutLongRvStdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView ivVolume,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout llVideoSpeeds, @NonNull LinearLayout llVideoSpeeds2,
      @NonNull ProgressBar loading, @NonNull RoundedImageView poster, @NonNull TextView replayText,
      @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout, @NonNull View speedFullScreenBg,
      @NonNull ImageView start, @NonNull LinearLayout startLayout,
      @NonNull ImageView stdVideoPictureAndPicture, @NonNull ImageView stdVideoRightShare,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvSpeed, @NonNull View vSpeedSpace, @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivVolume = ivVolume;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llVideoSpeeds = llVideoSpeeds;
    this.llVideoSpeeds2 = llVideoSpeeds2;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.speedFullScreenBg = speedFullScreenBg;
    this.start = start;
    this.startLayout = startLayout;
    this.stdVideoPictureAndPicture = stdVideoPictureAndPicture;
    this.stdVideoRightShare = stdVideoRightShare;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvSpeed = tvSpeed;
    this.vSpeedSpace = vSpeedSpace;
    this.videoCurrentTime = videoCurrentTime;
  }

  /**
   * Returns the same root object that was passed to bind, whether or not it has since been
   * attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static LayoutLongRvStdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongRvStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, which is the view bind needs; a given parent still supplies layout params for
    // that root. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.layout_long_rv_std, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongRvStdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so control falls to the throw below; reaching the return inside means every view was found.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if back is present but
      // back_tiny is absent, id is left at R.id.back_tiny, the exception names that entry, and the
      // later IDs are never checked.
      id = R.id.back;
      // findViewById searches the root and all of its descendants, so a nested view reusing one of
      // these IDs can be bound instead of the intended one.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = rootView.findViewById(id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llVideoSpeeds;
      LinearLayout llVideoSpeeds = rootView.findViewById(id);
      if (llVideoSpeeds == null) {
        break missingId;
      }

      id = R.id.llVideoSpeeds2;
      LinearLayout llVideoSpeeds2 = rootView.findViewById(id);
      if (llVideoSpeeds2 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      RoundedImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.speedFullScreenBg;
      View speedFullScreenBg = rootView.findViewById(id);
      if (speedFullScreenBg == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.std_video_picture_and_picture;
      ImageView stdVideoPictureAndPicture = rootView.findViewById(id);
      if (stdVideoPictureAndPicture == null) {
        break missingId;
      }

      id = R.id.std_video_right_share;
      ImageView stdVideoRightShare = rootView.findViewById(id);
      if (stdVideoRightShare == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.vSpeedSpace;
      View vSpeedSpace = rootView.findViewById(id);
      if (vSpeedSpace == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; bind called on any other
      // root throws ClassCastException here even after every lookup has passed.
      return new LayoutLongRvStdBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
          ivVolume, layoutBottom, layoutTop, llVideoSpeeds, llVideoSpeeds2, loading, poster,
          replayText, retryBtn, retryLayout, speedFullScreenBg, start, startLayout,
          stdVideoPictureAndPicture, stdVideoRightShare, surfaceContainer, title, total, tvSpeed,
          vSpeedSpace, videoCurrentTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch that type also
    // catch layout mismatches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
