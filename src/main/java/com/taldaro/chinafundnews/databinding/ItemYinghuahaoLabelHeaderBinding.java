/*
 * Gives typed access to the item_yinghuahao_label_header layout: a FrameLayout root with a
 * FocuStateView, a head image, a label container and a name TextView. Both inflate overloads
 * inflate the layout and pass it to bind. bind resolves four children by id in order and stops at
 * the first missing one, throwing a NullPointerException with its name. labelRootFl is not looked
 * up but set to the root itself, so labelRootFl and getRoot return the same view.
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
import com.taldaro.chinafundnews.widget.FocuStateView;

public final class ItemYinghuahaoLabelHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final FrameLayout labelRootFl;

  @NonNull
  public final TextView nameTv;

  private ItemYinghuahaoLabelHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FocuStateView focusFsv, @NonNull ImageView headIv, @NonNull LinearLayout labelLl,
      @NonNull FrameLayout labelRootFl, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.focusFsv = focusFsv;
    this.headIv = headIv;
    this.labelLl = labelLl;
    this.labelRootFl = labelRootFl;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYinghuahaoLabelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header is returned detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuahaoLabelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so addView below decides attaching. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_yinghuahao_label_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuahaoLabelHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits with id on the lookup that failed. For example, a missing label_ll leaves id
    // as that label_ll id and skips the name_tv check.
    missingId: {
      id = R.id.focus_fsv;
      FocuStateView focusFsv = rootView.findViewById(R.id.focus_fsv);
      if (focusFsv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(R.id.head_iv);
      if (headIv == null) {
        break missingId;
      }

      // label_ll is resolved through the com.taldaro.fundnews R class instead of the imported one.
      id = com.taldaro.fundnews.R.id.label_ll;
      LinearLayout labelLl = rootView.findViewById(com.taldaro.fundnews.R.id.label_ll);
      if (labelLl == null) {
        break missingId;
      }

      // Not a child lookup: the root is reused as this field, so it can never be missing. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout labelRootFl = (FrameLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemYinghuahaoLabelHeaderBinding((FrameLayout) rootView, focusFsv, headIv, labelLl,
          labelRootFl, nameTv);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
