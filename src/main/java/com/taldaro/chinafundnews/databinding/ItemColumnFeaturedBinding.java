/*
 * Binds the item_column_featured layout to an image view, a text view and a FrameLayout found
 * under content_ll, all beneath a root LinearLayout. inflate creates the tree and hands it to
 * bind. bind resolves the three children in order and returns the binding only when every one is
 * present.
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

public final class ItemColumnFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView columnIv;

  @NonNull
  public final TextView columnTv;

  /**
   * The declared type is FrameLayout even though the ID is content_ll. The lookup below casts to
   * FrameLayout to match.
   */
  @NonNull
  public final FrameLayout contentLl;

  private ItemColumnFeaturedBinding(@NonNull LinearLayout rootView, @NonNull ImageView columnIv,
      @NonNull TextView columnTv, @NonNull FrameLayout contentLl) {
    this.rootView = rootView;
    this.columnIv = columnIv;
    this.columnTv = columnTv;
    this.contentLl = contentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. Adding the view to it happens
    // in the next step, and only on request.
    View root = inflater.inflate(R.layout.item_column_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break then takes that ID to the error code after
    // this block.
    missingId: {
      id = R.id.column_iv;
      ImageView columnIv = (ImageView) rootView.findViewById(id);
      if (columnIv == null) {
        break missingId;
      }

      id = R.id.column_tv;
      TextView columnTv = (TextView) rootView.findViewById(id);
      if (columnTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      // If the view under content_ll is not a FrameLayout, this cast throws a ClassCastException,
      // not the missing-view exception.
      FrameLayout contentLl = (FrameLayout) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires the layout's
      // outermost element to be a LinearLayout.
      return new ItemColumnFeaturedBinding((LinearLayout) rootView, columnIv, columnTv, contentLl);
    }
    // The resource name of the first missing ID becomes the suffix of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
