/*
 * Holds typed references to the search layout's RelativeLayout root and its three child views, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * the layout resource and pass it to bind. bind looks up each child by ID and builds the instance.
 * Callers that already hold an inflated view can call bind directly.
 */
package com.taldaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.common.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearIv,
      @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the
    // error names the first missing view in lookup order.
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type fails here
      // with a ClassCastException rather than the missing-view error.
      return new LayoutSearchBinding((RelativeLayout) rootView, clearIv, searchEt, searchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
