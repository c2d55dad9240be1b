/*
 * Binds the item_my_collect layout, whose root is a SwipeItemLayout from the common widget
 * package, to typed references for a collected-item row. The row has a content area with an image,
 * label, title and time, a delete area, and a divider. inflate loads the layout and sends the root
 * to bind. bind resolves the eight children by id in declaration order and throws, naming the
 * first missing one. getRoot returns the root typed as SwipeItemLayout.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ScrollTextView;
import com.taldaro.common.widget.SwipeItemLayout;

/**
 * Instances come only from bind, so each field is set once and is never null.
 */
public final class ItemMyCollectBinding implements ViewBinding {
    @NonNull
    private final SwipeItemLayout rootView;

    @NonNull
    public final ImageView contentIv;

    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final LinearLayout deleteLl;

    @NonNull
    public final TextView deleteTv;

    /**
     * dividerView is typed as plain View, so a view of any class carrying the divider_view id
     * satisfies it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final ScrollTextView timeTv;

    @NonNull
    public final TextView titleTv;

    private ItemMyCollectBinding(@NonNull SwipeItemLayout rootView, @NonNull ImageView contentIv,
            @NonNull RelativeLayout contentRl, @NonNull LinearLayout deleteLl,
            @NonNull TextView deleteTv, @NonNull View dividerView, @NonNull TextView labelTv,
            @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentIv = contentIv;
        this.contentRl = contentRl;
        this.deleteLl = deleteLl;
        this.deleteTv = deleteTv;
        this.dividerView = dividerView;
        this.labelTv = labelTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    /**
     * Returns the narrower SwipeItemLayout type, so callers can use that type's members without a
     * cast.
     */
    @NonNull
    @Override
    public SwipeItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so that bind receives the layout root. With attachToParent true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_my_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCollectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step records its id before the lookup, so after a break, id always names the view
        // that was not found.
        missingId: {
            id = R.id.content_iv;
            ImageView contentIv = rootView.findViewById(id);
            if (contentIv == null) {
                break missingId;
            }

            id = R.id.content_rl;
            RelativeLayout contentRl = rootView.findViewById(id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.delete_ll;
            LinearLayout deleteLl = rootView.findViewById(id);
            if (deleteLl == null) {
                break missingId;
            }

            id = R.id.delete_tv;
            TextView deleteTv = rootView.findViewById(id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // The typed lookups above and below cast their result to the field's type. A view
            // found with the wrong class therefore raises ClassCastException at assignment and
            // never reaches the missing-id message; this plain View lookup can fail only when the
            // id is absent.
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.label_tv;
            TextView labelTv = rootView.findViewById(id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            ScrollTextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            // title_tv is read from the com.taldaro.fundnews resource class, not this package's R.
            id = com.taldaro.fundnews.R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a SwipeItemLayout, or this cast throws ClassCastException.
            return new ItemMyCollectBinding((SwipeItemLayout) rootView, contentIv, contentRl,
                    deleteLl, deleteTv, dividerView, labelTv, timeTv, titleTv);
        }
        // Example: if delete_tv is absent, the three earlier lookups succeed and id is left at
        // R.id.delete_tv, which the message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
