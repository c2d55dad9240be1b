/*
 * Holds typed references to the twelve views of the person-opinion layout under a NestedScrollView
 * root. Four sections, info, record, roadshow and video, each have a LinearLayout container and a
 * RecyclerView, and the layout also holds two "more" text views, contentLl and libraryIv. inflate
 * inflates the layout and passes the root to bind, which looks up each id in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentPersonOpinionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView infoMoreTv;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final LinearLayout recordLl;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final LinearLayout roadshowLl;

  @NonNull
  public final TextView roadshowMoreTv;

  @NonNull
  public final RecyclerView roadshowRv;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final RecyclerView videoRv;

  /**
   * Private, so it is reached only from bind once all twelve lookups have returned views.
   */
  private FragmentPersonOpinionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout infoLl, @NonNull TextView infoMoreTv,
      @NonNull RecyclerView infoRv, @NonNull ImageView libraryIv, @NonNull LinearLayout recordLl,
      @NonNull RecyclerView recordRv, @NonNull LinearLayout roadshowLl,
      @NonNull TextView roadshowMoreTv, @NonNull RecyclerView roadshowRv,
      @NonNull LinearLayout videoLl, @NonNull RecyclerView videoRv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.infoLl = infoLl;
    this.infoMoreTv = infoMoreTv;
    this.infoRv = infoRv;
    this.libraryIv = libraryIv;
    this.recordLl = recordLl;
    this.recordRv = recordRv;
    this.roadshowLl = roadshowLl;
    this.roadshowMoreTv = roadshowMoreTv;
    this.roadshowRv = roadshowRv;
    this.videoLl = videoLl;
    this.videoRv = videoRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person_opinion, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; addView runs before bind, so a failed
      // bind leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonOpinionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this block with id still set. For example, a layout lacking
    // record_rv passes the first six lookups, and the error names record_rv.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = rootView.findViewById(id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.info_more_tv;
      TextView infoMoreTv = rootView.findViewById(id);
      if (infoMoreTv == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
        break missingId;
      }

      // library_iv is resolved from the com.taldaro.fundnews resource class, while every other id
      // here comes from this package's.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(id);
      if (libraryIv == null) {
        break missingId;
      }

      id = R.id.record_ll;
      LinearLayout recordLl = rootView.findViewById(id);
      if (recordLl == null) {
        break missingId;
      }

      id = R.id.record_rv;
      RecyclerView recordRv = rootView.findViewById(id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.roadshow_ll;
      LinearLayout roadshowLl = rootView.findViewById(id);
      if (roadshowLl == null) {
        break missingId;
      }

      id = R.id.roadshow_more_tv;
      TextView roadshowMoreTv = rootView.findViewById(id);
      if (roadshowMoreTv == null) {
        break missingId;
      }

      id = R.id.roadshow_rv;
      RecyclerView roadshowRv = rootView.findViewById(id);
      if (roadshowRv == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = rootView.findViewById(id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_rv;
      RecyclerView videoRv = rootView.findViewById(id);
      if (videoRv == null) {
        break missingId;
      }

      // Casts rootView to NestedScrollView; a root of another class throws ClassCastException here
      // even though every lookup passed.
      return new FragmentPersonOpinionBinding((NestedScrollView) rootView, contentLl, infoLl,
          infoMoreTv, infoRv, libraryIv, recordLl, recordRv, roadshowLl, roadshowMoreTv,
          roadshowRv, videoLl, videoRv);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
