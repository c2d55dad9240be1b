/*
 * Binds the twenty-one child views of the fragment_search_all layout, under a FrameLayout root, to
 * final fields. Both inflate methods inflate the layout and hand its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up every id before it calls the private
 * constructor, so an instance never holds a null view. The first absent id aborts the binding with
 * a NullPointerException that names it.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * 搜索
 */
public final class FragmentSearchAllBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view a caller places in the hierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Seven groups (fund, infomation/information, live, person, topic, video and yinghua) each get a
   * LinearLayout, a RecyclerView and a TextView. The infomation spelling of the Rv and Tv fields
   * matches the ids that bind uses to look them up.
   */
  @NonNull
  public final LinearLayout fundLl;

  @NonNull
  public final RecyclerView fundRv;

  @NonNull
  public final TextView fundTv;

  @NonNull
  public final RecyclerView infomationRv;

  @NonNull
  public final TextView infomationTv;

  @NonNull
  public final LinearLayout informationLl;

  @NonNull
  public final LinearLayout liveLl;

  @NonNull
  public final RecyclerView liveRv;

  @NonNull
  public final TextView liveTv;

  @NonNull
  public final LinearLayout personLl;

  @NonNull
  public final RecyclerView personRv;

  @NonNull
  public final TextView personTv;

  @NonNull
  public final LinearLayout topicLl;

  @NonNull
  public final RecyclerView topicRv;

  @NonNull
  public final TextView topicTv;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final RecyclerView videoRv;

  @NonNull
  public final TextView videoTv;

  @NonNull
  public final LinearLayout yinghuaLl;

  @NonNull
  public final RecyclerView yinghuaRv;

  @NonNull
  public final TextView yinghuaTv;

  /**
   * Several parameters share a type, so the argument order in bind must match this list exactly.
   * Swapping two RecyclerViews would still compile but would bind the wrong lists.
   */
  private FragmentSearchAllBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fundLl,
      @NonNull RecyclerView fundRv, @NonNull TextView fundTv, @NonNull RecyclerView infomationRv,
      @NonNull TextView infomationTv, @NonNull LinearLayout informationLl,
      @NonNull LinearLayout liveLl, @NonNull RecyclerView liveRv, @NonNull TextView liveTv,
      @NonNull LinearLayout personLl, @NonNull RecyclerView personRv, @NonNull TextView personTv,
      @NonNull LinearLayout topicLl, @NonNull RecyclerView topicRv, @NonNull TextView topicTv,
      @NonNull LinearLayout videoLl, @NonNull RecyclerView videoRv, @NonNull TextView videoTv,
      @NonNull LinearLayout yinghuaLl, @NonNull RecyclerView yinghuaRv,
      @NonNull TextView yinghuaTv) {
    this.rootView = rootView;
    this.fundLl = fundLl;
    this.fundRv = fundRv;
    this.fundTv = fundTv;
    this.infomationRv = infomationRv;
    this.infomationTv = infomationTv;
    this.informationLl = informationLl;
    this.liveLl = liveLl;
    this.liveRv = liveRv;
    this.liveTv = liveTv;
    this.personLl = personLl;
    this.personRv = personRv;
    this.personTv = personTv;
    this.topicLl = topicLl;
    this.topicRv = topicRv;
    this.topicTv = topicTv;
    this.videoLl = videoLl;
    this.videoRv = videoRv;
    this.videoTv = videoTv;
    this.yinghuaLl = yinghuaLl;
    this.yinghuaRv = yinghuaRv;
    this.yinghuaTv = yinghuaTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until a caller
   * adds the root to a container.
   */
  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false in every case, so the inflater returns the layout's own root rather
   * than the parent, while the parent still supplies LayoutParams. The root is then added by hand.
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup that breaks out of the block leaves the missing
    // id here.
    int id;
    // Any null lookup breaks to the throw below. Full success returns from inside the block, so
    // the throw is reached only on failure.
    missingId: {
      // Ids are checked in this fixed order, and the first absent one ends the scan. If both
      // live_tv and topic_rv were missing, only live_tv would be named.
      id = R.id.fund_ll;
      LinearLayout fundLl = rootView.findViewById(R.id.fund_ll);
      if (fundLl == null) {
        break missingId;
      }

      id = R.id.fund_rv;
      RecyclerView fundRv = rootView.findViewById(R.id.fund_rv);
      if (fundRv == null) {
        break missingId;
      }

      id = R.id.fund_tv;
      TextView fundTv = rootView.findViewById(R.id.fund_tv);
      if (fundTv == null) {
        break missingId;
      }

      id = R.id.infomation_rv;
      RecyclerView infomationRv = rootView.findViewById(R.id.infomation_rv);
      if (infomationRv == null) {
        break missingId;
      }

      id = R.id.infomation_tv;
      TextView infomationTv = rootView.findViewById(R.id.infomation_tv);
      if (infomationTv == null) {
        break missingId;
      }

      id = R.id.information_ll;
      LinearLayout informationLl = rootView.findViewById(R.id.information_ll);
      if (informationLl == null) {
        break missingId;
      }

      id = R.id.live_ll;
      LinearLayout liveLl = rootView.findViewById(R.id.live_ll);
      if (liveLl == null) {
        break missingId;
      }

      id = R.id.live_rv;
      RecyclerView liveRv = rootView.findViewById(R.id.live_rv);
      if (liveRv == null) {
        break missingId;
      }

      id = R.id.live_tv;
      TextView liveTv = rootView.findViewById(R.id.live_tv);
      if (liveTv == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLl = rootView.findViewById(R.id.person_ll);
      if (personLl == null) {
        break missingId;
      }

      id = R.id.person_rv;
      RecyclerView personRv = rootView.findViewById(R.id.person_rv);
      if (personRv == null) {
        break missingId;
      }

      id = R.id.person_tv;
      TextView personTv = rootView.findViewById(R.id.person_tv);
      if (personTv == null) {
        break missingId;
      }

      id = R.id.topic_ll;
      LinearLayout topicLl = rootView.findViewById(R.id.topic_ll);
      if (topicLl == null) {
        break missingId;
      }

      id = R.id.topic_rv;
      RecyclerView topicRv = rootView.findViewById(R.id.topic_rv);
      if (topicRv == null) {
        break missingId;
      }

      id = R.id.topic_tv;
      TextView topicTv = rootView.findViewById(R.id.topic_tv);
      if (topicTv == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = rootView.findViewById(R.id.video_ll);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_rv;
      RecyclerView videoRv = rootView.findViewById(R.id.video_rv);
      if (videoRv == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = rootView.findViewById(R.id.video_tv);
      if (videoTv == null) {
        break missingId;
      }

      id = R.id.yinghua_ll;
      LinearLayout yinghuaLl = rootView.findViewById(R.id.yinghua_ll);
      if (yinghuaLl == null) {
        break missingId;
      }

      id = R.id.yinghua_rv;
      RecyclerView yinghuaRv = rootView.findViewById(R.id.yinghua_rv);
      if (yinghuaRv == null) {
        break missingId;
      }

      id = R.id.yinghua_tv;
      TextView yinghuaTv = rootView.findViewById(R.id.yinghua_tv);
      if (yinghuaTv == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout. Any other root type fails with a
      // ClassCastException after every lookup has passed.
      return new FragmentSearchAllBinding((FrameLayout) rootView, fundLl, fundRv, fundTv,
          infomationRv, infomationTv, informationLl, liveLl, liveRv, liveTv, personLl, personRv,
          personTv, topicLl, topicRv, topicTv, videoLl, videoRv, videoTv, yinghuaLl, yinghuaRv,
          yinghuaTv);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
