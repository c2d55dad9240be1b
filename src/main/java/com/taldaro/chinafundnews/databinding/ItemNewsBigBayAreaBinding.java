/*
 * Binds the item_news_big_bay_area layout, rooted in a LinearLayout, to typed references for a
 * news item. The item has a content frame with an image, a flexbox label row, a top relative
 * layout, a speech icon, a state-aware title and a divider. inflate loads the layout and passes
 * the root to bind. bind resolves the seven ids in order and either builds the holder or throws,
 * naming the first missing id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.StateTextView;

public final class ItemNewsBigBayAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFl;

    @NonNull
    public final ImageView contentIv;

    @NonNull
    public final View dividerView;

    /**
     * labelFbl is a FlexboxLayout from the Google flexbox library, so children added to it wrap
     * across lines as that layout arranges them.
     */
    @NonNull
    public final FlexboxLayout labelFbl;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final ImageView speechIv;

    /**
     * titleTv uses the StateTextView widget class, and its id comes from the com.taldaro.fundnews
     * resource class.
     */
    @NonNull
    public final StateTextView titleTv;

    private ItemNewsBigBayAreaBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentFl, @NonNull ImageView contentIv,
            @NonNull View dividerView, @NonNull FlexboxLayout labelFbl,
            @NonNull RelativeLayout rlTop, @NonNull ImageView speechIv,
            @NonNull StateTextView titleTv) {
        this.rootView = rootView;
        this.contentFl = contentFl;
        this.contentIv = contentIv;
        this.dividerView = dividerView;
        this.labelFbl = labelFbl;
        this.rlTop = rlTop;
        this.speechIv = speechIv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsBigBayAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsBigBayAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that bind receives the inflated root. When attachToParent is true,
        // parent has to be non-null for addView.
        View root = inflater.inflate(R.layout.item_news_big_bay_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsBigBayAreaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in declaration order. A break from any of them skips straight to the error
        // path with id still set to the failed lookup.
        missingId: {
            id = R.id.content_fl;
            FrameLayout contentFl = rootView.findViewById(id);
            if (contentFl == null) {
                break missingId;
            }

            id = R.id.content_iv;
            ImageView contentIv = rootView.findViewById(id);
            if (contentIv == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // As a plain View, this lookup fails only when divider_view is absent, whatever the
            // view's class.
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.label_fbl;
            FlexboxLayout labelFbl = rootView.findViewById(id);
            if (labelFbl == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.speech_iv;
            ImageView speechIv = rootView.findViewById(id);
            if (speechIv == null) {
                break missingId;
            }

            id = com.taldaro.fundnews.R.id.title_tv;
            StateTextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // instead of the missing-view error.
            return new ItemNewsBigBayAreaBinding((LinearLayout) rootView, contentFl, contentIv,
                    dividerView, labelFbl, rlTop, speechIv, titleTv);
        }
        // Example: if rl_top is absent, the first four lookups succeed and id is left at
        // R.id.rl_top, so the message names rl_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
