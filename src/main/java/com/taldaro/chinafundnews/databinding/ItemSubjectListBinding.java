/*
 * Binds the item_subject_list layout, rooted in a ConstraintLayout, to typed fields for a content
 * image, a FlexboxLayout of labels, a play image and a StateTextView title. inflate builds the
 * tree, optionally adds it to the parent, then calls bind. bind resolves the four children in
 * order and throws with the first id it cannot find.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemSubjectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final FlexboxLayout labelFbl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final StateTextView titleTv;

  private ItemSubjectListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentIv,
      @NonNull FlexboxLayout labelFbl, @NonNull ImageView playIv, @NonNull StateTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.labelFbl = labelFbl;
    this.playIv = playIv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes the root's layout params; the later addView, when
    // requested, needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that failed;
    // with label_fbl absent the message names label_fbl, and play_iv is never searched.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.label_fbl;
      FlexboxLayout labelFbl = rootView.findViewById(id);
      if (labelFbl == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      // This id comes from the com.taldaro.fundnews R class rather than the R imported here, so
      // the title view must carry that resource id for the lookup to succeed.
      id = com.taldaro.fundnews.R.id.title_tv;
      StateTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new ItemSubjectListBinding((ConstraintLayout) rootView, contentIv, labelFbl, playIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
