/*
 * Maps the item_news layout to typed view fields. inflate builds the view tree from the layout and
 * passes it to bind. bind finds each required child by id and stores them in final fields, and
 * getRoot returns the top RelativeLayout. bind also works on a tree that was inflated elsewhere.
 * If any lookup finds nothing, binding stops and throws an exception that names the missing id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;
import com.taldaro.common.widget.ScrollTextView;

public final class ItemNewsBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and the same object as rootRl, because bind takes both from
   * the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final StateTextView titleTv;

  private ItemNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contentIv,
      @NonNull View dividerView, @NonNull RelativeLayout rootRl, @NonNull ScrollTextView timeTv,
      @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.dividerView = dividerView;
    this.rootRl = rootRl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params of the
    // parent's type. Attaching is then done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of the block,
    // id still holds the id that failed, for use in the message below.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // rootRl is the bound root itself, not a child lookup. The cast throws ClassCastException if
      // the view passed in is not a RelativeLayout.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.time_tv;
      ScrollTextView timeTv = (ScrollTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // title_tv's id comes from the com.taldaro.fundnews R class, so the layout's title view must
      // carry that id.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = (StateTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemNewsBinding((RelativeLayout) rootView, contentIv, dividerView, rootRl, timeTv,
          titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing time_tv is reported by that full name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
