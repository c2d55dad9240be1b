/*
 * Gives typed access to the item_yinghuahao_detail_news layout: a RelativeLayout root with an
 * image, a LinearLayout container, a time TextView and a StateTextView title. Both inflate
 * overloads inflate the layout and pass the result to bind. bind resolves the four children in
 * order and builds the holder only when none is missing. Otherwise it throws a
 * NullPointerException naming the absent id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemYinghuahaoDetailNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final StateTextView titleTv;

  private ItemYinghuahaoDetailNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentIv, @NonNull LinearLayout contentLl, @NonNull TextView timeTv,
      @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.contentLl = contentLl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYinghuahaoDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuahaoDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below controls attaching. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_yinghuahao_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuahaoDetailNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup. For example, a missing time_tv gives a message
    // naming time_tv even though content_iv and content_ll were found.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(R.id.content_iv);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(R.id.content_ll);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        break missingId;
      }

      // The title id comes from the com.taldaro.fundnews R class, and the view must be a
      // StateTextView.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = rootView.findViewById(com.taldaro.fundnews.R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemYinghuahaoDetailNewsBinding((RelativeLayout) rootView, contentIv, contentLl,
          timeTv, titleTv);
    }
    // Converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
