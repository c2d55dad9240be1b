/*
 * Maps the item_news_info_header_dark layout to the same four view types and ids that
 * ItemNewsInfoHeaderBinding uses, under a FrameLayout root. inflate builds the tree from this
 * layout and passes it to bind. bind looks up each child by id in field order and packs them into
 * final fields. If any lookup finds nothing, binding stops with an exception naming that id.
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

public final class ItemNewsInfoHeaderDarkBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. It is private and reached only through getRoot.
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

  private ItemNewsInfoHeaderDarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView columnIv, @NonNull LinearLayout columnLl, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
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
  public static ItemNewsInfoHeaderDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsInfoHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_info_header_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsInfoHeaderDarkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still identifies the view that could not
    // be found.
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

      // Read from com.taldaro.fundnews.R rather than this package's R.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found. A root of another type
      // throws ClassCastException here.
      return new ItemNewsInfoHeaderDarkBinding((FrameLayout) rootView, columnIv, columnLl, descTv,
          titleTv);
    }
    // Turns the failed id into its full resource name so the message shows which view, such as
    // column_ll, is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
