/*
 * Gives typed access to the views of the activity_search layout, whose root is a LinearLayout.
 * Callers either inflate the layout through an inflate overload, which passes the new root to
 * bind, or call bind on a root they already have. bind fetches each required child by id in turn
 * and throws at the first one that is absent, so a constructed binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.SearchLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelHistoryClearIv;

  @NonNull
  public final FlexboxLayout labelHistoryFbl;

  @NonNull
  public final LinearLayout labelHistoryLl;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same LinearLayout as the private rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView topCancelTv;

  @NonNull
  public final SearchLayout topSearchSl;

  /**
   * Private: only bind calls it, after confirming that each view exists.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelHistoryClearIv, @NonNull FlexboxLayout labelHistoryFbl,
      @NonNull LinearLayout labelHistoryLl, @NonNull LinearLayout labelLl,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLl,
      @NonNull TextView topCancelTv, @NonNull SearchLayout topSearchSl) {
    this.rootView = rootView;
    this.labelHistoryClearIv = labelHistoryClearIv;
    this.labelHistoryFbl = labelHistoryFbl;
    this.labelHistoryLl = labelHistoryLl;
    this.labelLl = labelLl;
    this.recyclerView = recyclerView;
    this.rootLl = rootLl;
    this.topCancelTv = topCancelTv;
    this.topSearchSl = topSearchSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only through addView below, and
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // error.
    int id;
    missingId: {
      id = R.id.label_history_clear_iv;
      // A missing view breaks out before later lookups run, so only the first absent id in this
      // order is reported.
      ImageView labelHistoryClearIv = (ImageView) rootView.findViewById(id);
      if (labelHistoryClearIv == null) {
        break missingId;
      }

      id = R.id.label_history_fbl;
      FlexboxLayout labelHistoryFbl = (FlexboxLayout) rootView.findViewById(id);
      if (labelHistoryFbl == null) {
        break missingId;
      }

      id = R.id.label_history_ll;
      LinearLayout labelHistoryLl = (LinearLayout) rootView.findViewById(id);
      if (labelHistoryLl == null) {
        break missingId;
      }

      // Looked up through the com.taldaro.fundnews R class rather than this package's R.
      id = com.taldaro.fundnews.R.id.label_ll;
      LinearLayout labelLl = (LinearLayout) rootView.findViewById(id);
      if (labelLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it has no failure case; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.top_cancel_tv;
      TextView topCancelTv = (TextView) rootView.findViewById(id);
      if (topCancelTv == null) {
        break missingId;
      }

      id = R.id.top_search_sl;
      SearchLayout topSearchSl = (SearchLayout) rootView.findViewById(id);
      if (topSearchSl == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, labelHistoryClearIv,
          labelHistoryFbl, labelHistoryLl, labelLl, recyclerView, rootLl, topCancelTv, topSearchSl);
    }
    // Example: if recycler_view is absent, id still equals R.id.recycler_view here and its
    // resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
