/*
 * Holds typed references to the views of the audio layout so callers can reach them without
 * repeated lookups. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or they call bind directly on a view that is already inflated.
 * bind finds each of the fifteen required child views by id in a fixed order and throws at the
 * first one that is absent, so a returned binding has every field set. The instance keeps no other
 * state: all fields are final and point into the one view tree rooted at a CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

public final class LayoutAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; each public field
   * below was found by searching from this view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final FrameLayout flAlbumList;

  @NonNull
  public final LinearLayout llPopularOne;

  @NonNull
  public final LinearLayout llPopularTwo;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final FrameLayout recentUpdateFl;

  @NonNull
  public final RecyclerView recentUpdateRv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ImageView speedIv;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final IndicatorLayout topIndicatorLayout;

  @NonNull
  public final TextView tvChangeRecommend;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private LayoutAudioBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView changeIv,
      @NonNull FrameLayout flAlbumList, @NonNull LinearLayout llPopularOne,
      @NonNull LinearLayout llPopularTwo, @NonNull ImageView nextIv, @NonNull ImageView playIv,
      @NonNull ImageView previousIv, @NonNull FrameLayout recentUpdateFl,
      @NonNull RecyclerView recentUpdateRv, @NonNull ImageView shareIv, @NonNull ImageView speedIv,
      @NonNull Banner topBanner, @NonNull IndicatorLayout topIndicatorLayout,
      @NonNull TextView tvChangeRecommend, @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.changeIv = changeIv;
    this.flAlbumList = flAlbumList;
    this.llPopularOne = llPopularOne;
    this.llPopularTwo = llPopularTwo;
    this.nextIv = nextIv;
    this.playIv = playIv;
    this.previousIv = previousIv;
    this.recentUpdateFl = recentUpdateFl;
    this.recentUpdateRv = recentUpdateRv;
    this.shareIv = shareIv;
    this.speedIv = speedIv;
    this.topBanner = topBanner;
    this.topIndicatorLayout = topIndicatorLayout;
    this.tvChangeRecommend = tvChangeRecommend;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent-based layout params until the
    // caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. attachToRoot is
    // false so that inflate returns the layout's own root rather than the parent, and bind then
    // searches the right tree. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labelled block it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if change_iv exists but
      // flAlbumList does not, id is left at R.id.flAlbumList and the exception names that view.
      id = R.id.change_iv;
      ImageView changeIv = rootView.findViewById(id);
      if (changeIv == null) {
        break missingId;
      }

      id = R.id.flAlbumList;
      FrameLayout flAlbumList = rootView.findViewById(id);
      if (flAlbumList == null) {
        break missingId;
      }

      id = R.id.llPopularOne;
      LinearLayout llPopularOne = rootView.findViewById(id);
      if (llPopularOne == null) {
        break missingId;
      }

      id = R.id.llPopularTwo;
      LinearLayout llPopularTwo = rootView.findViewById(id);
      if (llPopularTwo == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.previous_iv;
      ImageView previousIv = rootView.findViewById(id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.recent_update_fl;
      FrameLayout recentUpdateFl = rootView.findViewById(id);
      if (recentUpdateFl == null) {
        break missingId;
      }

      id = R.id.recent_update_rv;
      RecyclerView recentUpdateRv = rootView.findViewById(id);
      if (recentUpdateRv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.speed_iv;
      ImageView speedIv = rootView.findViewById(id);
      if (speedIv == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_indicator_layout;
      IndicatorLayout topIndicatorLayout = rootView.findViewById(id);
      if (topIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeRecommend;
      TextView tvChangeRecommend = rootView.findViewById(id);
      if (tvChangeRecommend == null) {
        break missingId;
      }

      id = R.id.view_all_tv;
      TextView viewAllTv = rootView.findViewById(id);
      if (viewAllTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a root of any other type raises
      // ClassCastException here instead of the missing-view exception.
      return new LayoutAudioBinding((CoordinatorLayout) rootView, changeIv, flAlbumList,
          llPopularOne, llPopularTwo, nextIv, playIv, previousIv, recentUpdateFl, recentUpdateRv,
          shareIv, speedIv, topBanner, topIndicatorLayout, tvChangeRecommend, viewAllTv);
    }
    // Reached only by a break. getResourceName turns the int id into a name of the form
    // package:id/entry for the message, for example ending in id/play_iv when the play button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
