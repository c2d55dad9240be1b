/*
 * Wraps the item_big_bay_area_special_doc layout, whose single bound child is the text view under
 * big_bay_area_special_doc_title_tv. inflate creates the tree and passes its root to bind. bind
 * returns the binding with that text view, or throws with the ID's resource name when it is
 * absent.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemBigBayAreaSpecialDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigBayAreaSpecialDocTitleTv;

  private ItemBigBayAreaSpecialDocBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigBayAreaSpecialDocTitleTv) {
    this.rootView = rootView;
    this.bigBayAreaSpecialDocTitleTv = bigBayAreaSpecialDocTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigBayAreaSpecialDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigBayAreaSpecialDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the layout's size attributes resolve
    // against that container.
    View root = inflater.inflate(R.layout.item_big_bay_area_special_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigBayAreaSpecialDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the error path can name the view that was absent.
      id = R.id.big_bay_area_special_doc_title_tv;
      TextView bigBayAreaSpecialDocTitleTv = (TextView) rootView.findViewById(id);
      if (bigBayAreaSpecialDocTitleTv == null) {
        break missingId;
      }

      return new ItemBigBayAreaSpecialDocBinding((LinearLayout) rootView,
          bigBayAreaSpecialDocTitleTv);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
