/*
 * Maps the item_news_info_header layout, rooted in a FrameLayout, to four typed children: an
 * image, a LinearLayout and two TextViews. inflate builds the tree from the layout and passes it
 * to bind. bind finds each child by id in field order and stores them in final fields. The first
 * lookup that returns null ends binding with an exception naming that id.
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
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemNewsInfoHeaderBinding implements ViewBinding {
  /**
   * This is the top of the tree. It is private, typed as FrameLayout, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView columnIv;

  @NonNull
  public final LinearLayout columnLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private ItemNewsInfoHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView columnIv,
      @NonNull LinearLayout columnLl, @NonNull TextView descTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.columnIv = columnIv;
    this.columnLl = columnLl;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params while attachToRoot stays false. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup. A break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.column_iv;
      ImageView columnIv = (ImageView) rootView.findViewById(id);
      if (columnIv == null) {
        break missingId;
      }

      id = R.id.column_ll;
      LinearLayout columnLl = (LinearLayout) rootView.findViewById(id);
      if (columnLl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from com.taldaro.fundnews.R. Here it is bound as a plain
      // TextView.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast throws ClassCastException if the root
      // passed to bind is not a FrameLayout.
      return new ItemNewsInfoHeaderBinding((FrameLayout) rootView, columnIv, columnLl, descTv,
          titleTv);
    }
    // For example, if desc_tv is missing, id still holds R.id.desc_tv here, and the exception text
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
