/*
 * Binds recommend_video_head: a LinearLayout root whose thirteen bound children are a Banner, an
 * IndicatorLayout, three ConstraintLayouts, two LinearLayouts, three ImageViews and three
 * TextViews. inflate builds the tree and passes it to bind, which finds each child by id in field
 * order and returns a binding only when all of them are present. Otherwise bind throws a
 * NullPointerException naming the first id it could not find. The ids are drawn from two R
 * classes, so the layout has to agree with both.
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
import com.taldaro.common.widget.IndicatorLayout;
import com.youth.banner.Banner;

public final class RecommendVideoHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotLl;

  @NonNull
  public final ConstraintLayout hotVideo1;

  @NonNull
  public final ConstraintLayout hotVideo2;

  @NonNull
  public final ConstraintLayout hotVideoBody;

  /**
   * IndicatorLayout comes from com.taldaro.common.widget and Banner from com.youth.banner; bind
   * only finds and casts them and sets up neither.
   */
  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView ivHot1;

  @NonNull
  public final ImageView ivHot2;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final LinearLayout swapLl;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvHot2;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final Banner videoBanner;

  /**
   * Stores the views in the order bind looks them up and makes no checks of its own, so the
   * non-null fields depend on bind.
   */
  private RecommendVideoHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hotLl,
      @NonNull ConstraintLayout hotVideo1, @NonNull ConstraintLayout hotVideo2,
      @NonNull ConstraintLayout hotVideoBody, @NonNull IndicatorLayout indicatorLayout,
      @NonNull ImageView ivHot1, @NonNull ImageView ivHot2, @NonNull ImageView nextIcon,
      @NonNull LinearLayout swapLl, @NonNull TextView tvHot1, @NonNull TextView tvHot2,
      @NonNull TextView tvHotTitle, @NonNull Banner videoBanner) {
    this.rootView = rootView;
    this.hotLl = hotLl;
    this.hotVideo1 = hotVideo1;
    this.hotVideo2 = hotVideo2;
    this.hotVideoBody = hotVideoBody;
    this.indicatorLayout = indicatorLayout;
    this.ivHot1 = ivHot1;
    this.ivHot2 = ivHot2;
    this.nextIcon = nextIcon;
    this.swapLl = swapLl;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvHotTitle = tvHotTitle;
    this.videoBanner = videoBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendVideoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.recommend_video_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendVideoHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Most ids here come from com.taldaro.fundnews.R. Only hot_video_body, indicator_layout and
      // video_banner come from this package's R, and the layout must carry each id from the class
      // that names it.
      id = com.taldaro.fundnews.R.id.hot_ll;
      LinearLayout hotLl = rootView.findViewById(id);
      if (hotLl == null) {
        break missingId;
      }

      // This id is named hotVideo1 itself rather than in snake case, so renaming the view id in
      // the layout means changing this reference too.
      id = com.taldaro.fundnews.R.id.hotVideo1;
      ConstraintLayout hotVideo1 = rootView.findViewById(id);
      if (hotVideo1 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.hotVideo2;
      ConstraintLayout hotVideo2 = rootView.findViewById(id);
      if (hotVideo2 == null) {
        break missingId;
      }

      // hot_video_body is the fourth lookup: if it were missing, the three ids before it would
      // already have been found, and the message would name hot_video_body.
      id = R.id.hot_video_body;
      ConstraintLayout hotVideoBody = rootView.findViewById(id);
      if (hotVideoBody == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.iv_hot1;
      ImageView ivHot1 = rootView.findViewById(id);
      if (ivHot1 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.iv_hot2;
      ImageView ivHot2 = rootView.findViewById(id);
      if (ivHot2 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.next_icon;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.swap_ll;
      LinearLayout swapLl = rootView.findViewById(id);
      if (swapLl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_hot1;
      TextView tvHot1 = rootView.findViewById(id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_hot2;
      TextView tvHot2 = rootView.findViewById(id);
      if (tvHot2 == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tv_hot_title;
      TextView tvHotTitle = rootView.findViewById(id);
      if (tvHotTitle == null) {
        break missingId;
      }

      // videoBanner is the last lookup, so a missing banner is reported only after all twelve
      // other children have been found.
      id = R.id.video_banner;
      Banner videoBanner = rootView.findViewById(id);
      if (videoBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecommendVideoHeadBinding((LinearLayout) rootView, hotLl, hotVideo1, hotVideo2,
          hotVideoBody, indicatorLayout, ivHot1, ivHot2, nextIcon, swapLl, tvHot1, tvHot2,
          tvHotTitle, videoBanner);
    }
    // getResourceName returns the package:type/entry form, so the message shows which resource
    // package the missing id belongs to, which matters here because the ids come from two R
    // classes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
