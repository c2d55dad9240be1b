/*
 * Holds typed references to the title bar layout: a FrameLayout root, left and right groups of
 * icon, text and container views, a title text, an extra right-side text and a divider. The
 * inflate overloads build the tree from the layout resource and pass it to bind, which checks each
 * required child in a fixed order and throws on the first one not found. The root is stored twice,
 * once as the binding's root and once as titleFl, so both fields refer to the same FrameLayout.
 */
package com.taldaro.common.databinding;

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

import com.taldaro.common.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as titleFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView fundDataRightTv;

  @NonNull
  public final ImageView leftCloseIv;

  @NonNull
  public final LinearLayout leftFl;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final FrameLayout rightFl;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  /**
   * Not looked up by ID; bind assigns it the root view itself.
   */
  @NonNull
  public final FrameLayout titleFl;

  @NonNull
  public final TextView titleTv;

  private LayoutTitleBarBinding(@NonNull FrameLayout rootView, @NonNull View dividerLine,
      @NonNull TextView fundDataRightTv, @NonNull ImageView leftCloseIv,
      @NonNull LinearLayout leftFl, @NonNull ImageView leftIv, @NonNull TextView leftTv,
      @NonNull FrameLayout rightFl, @NonNull ImageView rightIv, @NonNull TextView rightTv,
      @NonNull FrameLayout titleFl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fundDataRightTv = fundDataRightTv;
    this.leftCloseIv = leftCloseIv;
    this.leftFl = leftFl;
    this.leftIv = leftIv;
    this.leftTv = leftTv;
    this.rightFl = rightFl;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.titleFl = titleFl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params from it, while false leaves
    // attaching to the addView call below.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out with id holding
    // its ID. For example, if left_fl and right_tv were both absent, the error would name left_fl
    // because it is checked first.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fund_data_right_tv;
      TextView fundDataRightTv = rootView.findViewById(id);
      if (fundDataRightTv == null) {
        break missingId;
      }

      id = R.id.left_close_iv;
      ImageView leftCloseIv = rootView.findViewById(id);
      if (leftCloseIv == null) {
        break missingId;
      }

      id = R.id.left_fl;
      LinearLayout leftFl = rootView.findViewById(id);
      if (leftFl == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_fl;
      FrameLayout rightFl = rootView.findViewById(id);
      if (rightFl == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // The root layout doubles as the title container.
      FrameLayout titleFl = (FrameLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // titleFl fills both the rootView and the titleFl parameters, which is why getRoot and the
      // titleFl field return the same view.
      return new LayoutTitleBarBinding(titleFl, dividerLine, fundDataRightTv, leftCloseIv, leftFl,
          leftIv, leftTv, rightFl, rightIv, rightTv, titleFl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
