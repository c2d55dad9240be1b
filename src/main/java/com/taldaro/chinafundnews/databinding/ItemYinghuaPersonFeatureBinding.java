/*
 * Gives typed access to the views of the item_yinghua_person_feature layout: a FrameLayout root
 * and five children. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the children by id in a fixed order and stops at the first one that is absent. If all five are
 * found, it builds an immutable holder whose public fields point at the views. A missing child
 * ends in a NullPointerException that names its resource id.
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

public final class ItemYinghuaPersonFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentFl;

  @NonNull
  public final FocuStateView focusFsv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView libraryIv;

  @NonNull
  public final TextView nameTv;

  private ItemYinghuaPersonFeatureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentFl, @NonNull FocuStateView focusFsv, @NonNull ImageView headIv,
      @NonNull ImageView libraryIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.focusFsv = focusFsv;
    this.headIv = headIv;
    this.libraryIv = libraryIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYinghuaPersonFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYinghuaPersonFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params.
    // The explicit addView below does any attaching, which means attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_yinghua_person_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYinghuaPersonFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and leaves id holding the lookup
    // that failed. For example, if head_iv is absent, id stays R.id.head_iv when control reaches
    // the throw.
    missingId: {
      id = R.id.content_fl;
      LinearLayout contentFl = rootView.findViewById(R.id.content_fl);
      if (contentFl == null) {
        break missingId;
      }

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

      // This id is read from the com.taldaro.fundnews R class rather than the imported one. The
      // lookup still follows the same record-then-check pattern.
      id = com.taldaro.fundnews.R.id.library_iv;
      ImageView libraryIv = rootView.findViewById(com.taldaro.fundnews.R.id.library_iv);
      if (libraryIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every public field of the holder
      // is set.
      return new ItemYinghuaPersonFeatureBinding((FrameLayout) rootView, contentFl, focusFsv,
          headIv, libraryIv, nameTv);
    }
    // getResourceName converts the int id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
