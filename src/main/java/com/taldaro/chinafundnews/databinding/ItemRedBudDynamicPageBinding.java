/*
 * Wraps the item_red_bud_dynamic_page layout in an object whose fields point straight at its seven
 * named views. The inflate overloads create the tree from that layout and pass its root to bind.
 * bind fetches each view by id and stops at the first one absent; only when all are present does
 * it cast the root to LinearLayout and build the binding. An absent view ends in a
 * NullPointerException whose message carries that view's resource name.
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
import com.taldaro.common.widget.ScrollTextView;

public final class ItemRedBudDynamicPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as plain View, so any view class carrying divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout playerFl;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemRedBudDynamicPageBinding(@NonNull LinearLayout rootView,
      @NonNull CollectStateView collectCsv, @NonNull TextView contentTv,
      @NonNull View dividerView, @NonNull FrameLayout playerFl, @NonNull TextView shareTv,
      @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.collectCsv = collectCsv;
    this.contentTv = contentTv;
    this.dividerView = dividerView;
    this.playerFl = playerFl;
    this.shareTv = shareTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedBudDynamicPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedBudDynamicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested, so the only
    // attachment is the explicit addView. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_red_bud_dynamic_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedBudDynamicPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The label lets each failed check jump past the return in one step; id then holds the last id
    // tried, for example R.id.player_fl when player_fl is the first view not found.
    missingId: {
      id = R.id.collect_csv;
      CollectStateView collectCsv = rootView.findViewById(id);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.player_fl;
      FrameLayout playerFl = rootView.findViewById(id);
      if (playerFl == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      ScrollTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // title_tv is resolved through com.taldaro.fundnews.R, so the layout must use that same id.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRedBudDynamicPageBinding((LinearLayout) rootView, collectCsv, contentTv,
          dividerView, playerFl, shareTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
