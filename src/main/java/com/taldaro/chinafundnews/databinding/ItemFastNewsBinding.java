/*
 * Binds the item_fast_news layout, a FrameLayout root with eight required children: a
 * CollectStateView, a StateExpandTextView, a date LinearLayout and its TextView, a divider, an
 * inner FrameLayout, a share TextView and a time TextView. inflate creates the tree and delegates
 * to bind, which fetches the children in declaration order inside a labeled block. The first
 * lookup that returns null breaks out, and the method throws NullPointerException naming that id.
 * Otherwise each view is cast to its declared type and stored in a final field.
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
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;
import com.taldaro.chinafundnews.widget.StateExpandTextView;

public final class ItemFastNewsBinding implements ViewBinding {
  /**
   * This is the view bind receives. fastnewsFl is a separate child found by id, even though both
   * are FrameLayouts.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CollectStateView collectCsv;

  /**
   * bind casts content_tv to StateExpandTextView, so in this layout that view must be of that type
   * even where other layouts bind the same id as a plain TextView.
   */
  @NonNull
  public final StateExpandTextView contentTv;

  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout fastnewsFl;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView timeTv;

  private ItemFastNewsBinding(@NonNull FrameLayout rootView,
      @NonNull CollectStateView collectCsv, @NonNull StateExpandTextView contentTv,
      @NonNull LinearLayout dateLl, @NonNull TextView dateTv, @NonNull View dividerView,
      @NonNull FrameLayout fastnewsFl, @NonNull TextView shareTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.collectCsv = collectCsv;
    this.contentTv = contentTv;
    this.dateLl = dateLl;
    this.dateTv = dateTv;
    this.dividerView = dividerView;
    this.fastnewsFl = fastnewsFl;
    this.shareTv = shareTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so bind always gets the item's own FrameLayout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fast_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastNewsBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups so the error path can name exactly the one that
    // failed.
    int id;
    missingId: {
      id = R.id.collect_csv;
      CollectStateView collectCsv = (CollectStateView) rootView.findViewById(id);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // A plain TextView at content_tv would pass the null check but fail this cast with
      // ClassCastException rather than the missing-view NullPointerException.
      StateExpandTextView contentTv = (StateExpandTextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_ll;
      LinearLayout dateLl = (LinearLayout) rootView.findViewById(id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // No cast is needed because the field is typed View; only presence is checked.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fastnews_fl;
      FrameLayout fastnewsFl = (FrameLayout) rootView.findViewById(id);
      if (fastnewsFl == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = (TextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root throws
      // ClassCastException here after all lookups succeed.
      return new ItemFastNewsBinding((FrameLayout) rootView, collectCsv, contentTv, dateLl, dateTv,
          dividerView, fastnewsFl, shareTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
