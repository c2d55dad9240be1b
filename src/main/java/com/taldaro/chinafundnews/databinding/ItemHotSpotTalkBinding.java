/*
 * Binds the item_hot_spot_talk layout, a LinearLayout root whose children include a
 * CollectStateView, a ScrollTextView, a FrameLayout and four TextViews. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up the seven children by ID in field order
 * and builds the binding only when all exist, so every field of a returned binding is non-null.
 * The first missing child ends binding with a NullPointerException carrying its resource name.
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

/**
 * The private constructor and final fields mean a binding is only obtained through bind or inflate
 * and never changes which views it holds.
 */
public final class ItemHotSpotTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project widget type; the lookup in bind assigns the found view to this type, so the view
   * with this ID must be a CollectStateView.
   */
  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final FrameLayout playerFl;

  @NonNull
  public final TextView shareTv;

  /**
   * Typed as ScrollTextView rather than TextView, so the view found under time_tv must be that
   * class.
   */
  @NonNull
  public final ScrollTextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes views already verified non-null by bind, in lookup order.
   */
  private ItemHotSpotTalkBinding(@NonNull LinearLayout rootView,
      @NonNull CollectStateView collectCsv, @NonNull TextView contentTv,
      @NonNull TextView operateTv, @NonNull FrameLayout playerFl, @NonNull TextView shareTv,
      @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.collectCsv = collectCsv;
    this.contentTv = contentTv;
    this.operateTv = operateTv;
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
  public static ItemHotSpotTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSpotTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_hot_spot_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSpotTalkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break leaves this block with id unchanged, so the throw below reports exactly the lookup
    // that failed.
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

      id = R.id.operate_tv;
      TextView operateTv = rootView.findViewById(id);
      if (operateTv == null) {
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
      // findViewById is generic, so if the view with this ID is not a ScrollTextView, the
      // assignment throws a ClassCastException instead of yielding null.
      ScrollTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // This ID comes from com.taldaro.fundnews.R rather than the R imported here. The lookup uses
      // whatever value that class holds.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout; another root type throws a
      // ClassCastException here.
      return new ItemHotSpotTalkBinding((LinearLayout) rootView, collectCsv, contentTv, operateTv,
          playerFl, shareTv, timeTv, titleTv);
    }
    // Reached only through a break, so id holds one of the seven IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
