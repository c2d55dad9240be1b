/*
 * Connects the item_live_broadcast layout to typed references for a live-broadcast list item.
 * inflate loads the layout and hands its root to bind, which looks up ten child views by id. bind
 * then either builds the holder or throws, naming the first id it could not find. Callers read the
 * public final fields and getRoot, and no lookup is repeated later, so every reference stays tied
 * to the one inflated tree.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;
import com.taldaro.common.widget.ScrollTextView;

/**
 * Holds one LinearLayout root and its ten required children. Instances come only from bind,
 * because the constructor is private.
 */
public final class ItemLiveBroadcastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CollectStateView collectCsv;

    @NonNull
    public final ImageView contentIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView operateTv;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final ImageView stateIv;

    @NonNull
    public final ScrollTextView timeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Stores the references as given. Its only caller is bind, which has already checked every
     * argument against null.
     */
    private ItemLiveBroadcastBinding(@NonNull LinearLayout rootView,
            @NonNull CollectStateView collectCsv, @NonNull ImageView contentIv,
            @NonNull TextView contentTv, @NonNull TextView countTv, @NonNull TextView operateTv,
            @NonNull ImageView playIv, @NonNull TextView shareTv, @NonNull ImageView stateIv,
            @NonNull ScrollTextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.collectCsv = collectCsv;
        this.contentIv = contentIv;
        this.contentTv = contentTv;
        this.countTv = countTv;
        this.operateTv = operateTv;
        this.playIv = playIv;
        this.shareTv = shareTv;
        this.stateIv = stateIv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent to supply layout params, and
     * nothing is attached.
     */
    @NonNull
    public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attach, so the parent only supplies layout params.
        // Attaching is done below by addView, which means bind always receives the layout's own
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_live_broadcast, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order and stops at the first one findViewById cannot resolve. For
     * example, a layout missing both content_tv and share_tv reports content_tv only.
     */
    @NonNull
    public static ItemLiveBroadcastBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.collect_csv;
            CollectStateView collectCsv = rootView.findViewById(id);
            if (collectCsv == null) {
                break missingId;
            }

            id = R.id.content_iv;
            ImageView contentIv = rootView.findViewById(id);
            if (contentIv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = rootView.findViewById(id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.operate_tv;
            TextView operateTv = rootView.findViewById(id);
            if (operateTv == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = rootView.findViewById(id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.state_iv;
            ImageView stateIv = rootView.findViewById(id);
            if (stateIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            ScrollTextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            // This id is read from the com.taldaro.fundnews resource class, not from this
            // package's R, so it has to exist there for the lookup to match.
            id = com.taldaro.fundnews.R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. A different root type raises
            // ClassCastException here instead of the missing-view error.
            return new ItemLiveBroadcastBinding((LinearLayout) rootView, collectCsv, contentIv,
                    contentTv, countTv, operateTv, playIv, shareTv, stateIv, timeTv, titleTv);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns that id into its full resource name for the message. Example: if count_tv is
        // absent, id was set to R.id.count_tv just before the break, so the message names
        // count_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
