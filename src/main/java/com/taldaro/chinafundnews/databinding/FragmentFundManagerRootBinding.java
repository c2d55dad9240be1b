/*
 * Binds fragment_fund_manager_root, whose FrameLayout root must hold a RecyclerView and a
 * TextView. bind checks them in that order and breaks out on the first absent view, so the thrown
 * message names exactly one id. inflate feeds its freshly built tree to bind, and the returned
 * object keeps final references, so later code reads both views without further lookups.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class FragmentFundManagerRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFundManagerRoot;

  @NonNull
  public final TextView tvFundManagerRootPersonDesc;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private FragmentFundManagerRootBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFundManagerRoot, @NonNull TextView tvFundManagerRootPersonDesc) {
    this.rootView = rootView;
    this.rvFundManagerRoot = rvFundManagerRoot;
    this.tvFundManagerRootPersonDesc = tvFundManagerRootPersonDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundManagerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundManagerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund_manager_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundManagerRootBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If rv_fund_manager_root is present but tv_fund_manager_root_person_desc is not, id was last
    // set to the text view's id, so the exception names tv_fund_manager_root_person_desc.
    missingId: {
      id = R.id.rv_fund_manager_root;
      RecyclerView rvFundManagerRoot = rootView.findViewById(id);
      if (rvFundManagerRoot == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager_root_person_desc;
      TextView tvFundManagerRootPersonDesc = rootView.findViewById(id);
      if (tvFundManagerRootPersonDesc == null) {
        break missingId;
      }

      return new FragmentFundManagerRootBinding((FrameLayout) rootView, rvFundManagerRoot,
          tvFundManagerRootPersonDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
