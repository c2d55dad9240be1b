/*
 * Gives typed access to the item_yinghuahao_page_insert layout: a ConstraintLayout root holding a
 * RecyclerView, an ImageView bound under tv_more, and a TextView. Both inflate overloads inflate
 * the layout and hand it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemYinghuahaoPageInsertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvYhh;

  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvYhh;

  private ItemYinghuahaoPageInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvYhh, @NonNull ImageView tvMore, @NonNull TextView tvYhh) {
    this.rootView = rootView;
    this.rvYhh = rvYhh;
    this.tvMore = tvMore;
    this.tvYhh = tvYhh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYinghuahaoPageInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuahaoPageInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below does the attaching. A true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_yinghuahao_page_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuahaoPageInsertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup. For example, if tv_more is absent, rv_yhh was found
    // and tv_more is named.
    missingId: {
      // rv_yhh is resolved through the com.taldaro.fundnews R class rather than the imported one.
      id = com.taldaro.fundnews.R.id.rv_yhh;
      RecyclerView rvYhh = rootView.findViewById(com.taldaro.fundnews.R.id.rv_yhh);
      if (rvYhh == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // tv_more must be an ImageView, matching the field type.
      ImageView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_yhh;
      TextView tvYhh = rootView.findViewById(R.id.tv_yhh);
      if (tvYhh == null) {
        break missingId;
      }

      return new ItemYinghuahaoPageInsertBinding((ConstraintLayout) rootView, rvYhh, tvMore, tvYhh);
    }
    // Turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
