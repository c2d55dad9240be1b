/*
 * Binds a layout with a LinearLayout root to typed fields for an EditText, an ImageView and a
 * TextView. The inflate overloads create the view tree and pass its root to bind, which resolves
 * the three children in order and throws a NullPointerException naming the first missing id, so a
 * returned instance always has every field set.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityTopicCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText commentEt;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final TextView rightTv;

    private ActivityTopicCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEt,
            @NonNull ImageView leftIv, @NonNull TextView rightTv) {
        this.rootView = rootView;
        this.commentEt = commentEt;
        this.leftIv = leftIv;
        this.rightTv = rightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_topic_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // All three child ids here are read from com.taldaro.fundnews.R, while the layout
            // inflated above comes from this package's R.
            id = com.taldaro.fundnews.R.id.comment_et;
            EditText commentEt = rootView.findViewById(com.taldaro.fundnews.R.id.comment_et);
            if (commentEt == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.left_iv;
            ImageView leftIv = rootView.findViewById(com.taldaro.fundnews.R.id.left_iv);
            if (leftIv == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.right_tv;
            TextView rightTv = rootView.findViewById(com.taldaro.fundnews.R.id.right_tv);
            if (rightTv == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException instead of the missing-view error.
            return new ActivityTopicCommentBinding((LinearLayout) rootView, commentEt, leftIv,
                    rightTv);
        }
        // getResourceName turns the int id back into its package:type/name form, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
