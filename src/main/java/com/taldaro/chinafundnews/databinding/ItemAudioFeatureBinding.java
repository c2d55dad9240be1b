/*
 * Holds direct references to the views of the item_audio_feature layout: an image, a nested
 * LinearLayout, a count text and a title text. Both inflate overloads end in bind, which resolves
 * each view in field order and stops at the first one that is absent. The constructor is private,
 * so inflate and bind are the only ways to get an instance.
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

public final class ItemAudioFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIv;

  /**
   * This is a child LinearLayout found under content_ll, separate from the item's root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView titleTv;

  private ItemAudioFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentIv,
      @NonNull LinearLayout contentLl, @NonNull TextView countTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.contentLl = contentLl;
    this.countTv = countTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root takes no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_iv;
      // findViewById searches rootView and its descendants. A view with this ID but a different
      // class fails here with a ClassCastException, not the missing-view exception.
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      // title_tv resolves through com.taldaro.fundnews.R, while the other IDs come from this
      // package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a LinearLayout.
      return new ItemAudioFeatureBinding((LinearLayout) rootView, contentIv, contentLl, countTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
