/*
 * Maps the item_news_info layout to four typed children under a RelativeLayout root. inflate
 * builds the tree and hands it to bind. bind looks up the children by id in field order and builds
 * a holder of final references. timeTv and titleTv use the ScrollTextView and StateTextView types,
 * so the layout must declare those classes for the casts to succeed. A null lookup ends binding
 * with an exception naming that id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemNewsInfoBinding implements ViewBinding {
  /**
   * This is the top of the tree. It is private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final StateTextView titleTv;

  private ItemNewsInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contentIv,
      @NonNull LinearLayout contentLl, @NonNull ScrollTextView timeTv,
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
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so the code after the block can report which view was
    // missing.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // The cast throws ClassCastException if the view carrying time_tv has another type. That
      // failure is separate from the null check below.
      ScrollTextView timeTv = (ScrollTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // title_tv's id is taken from com.taldaro.fundnews.R, not this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = (StateTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the bound view is not a
      // RelativeLayout.
      return new ItemNewsInfoBinding((RelativeLayout) rootView, contentIv, contentLl, timeTv,
          titleTv);
    }
    // Resolves the recorded id to its full resource name for the exception text, for example the
    // content_ll entry if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
