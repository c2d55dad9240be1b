/*
 * Binds the item_hot_article layout, whose root must be a ConstraintLayout with two TextViews
 * inside. The inflate overloads inflate the layout and pass it to bind. bind looks up num_tv and
 * title_tv, keeps the root itself as the root field, and throws a NullPointerException naming the
 * first ID not found.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemHotArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numTv;

  /**
   * Same object as rootView, since bind casts the root once into this local and again for the
   * constructor, so root and getRoot() give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  private ItemHotArticleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView numTv,
      @NonNull ConstraintLayout root, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.numTv = numTv;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_hot_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotArticleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after num_tv was found but before title_tv is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // This ID comes from com.taldaro.fundnews.R rather than the R imported here. The lookup uses
      // whatever value that class holds.
      id = com.taldaro.fundnews.R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemHotArticleBinding((ConstraintLayout) rootView, numTv, root, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
