/*
 * Holds typed references to the ten required views of the item_person_product layout under a
 * FrameLayout root. Either inflate overload creates the layout and passes its root to bind, which
 * searches for the views one by one. It builds the binding through the private constructor only
 * when every search succeeds. bind can also wrap a root inflated elsewhere, as long as it carries
 * all ten ids and the expected view types. The fields never change after construction.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ItemPersonProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView fundDescTv;

    @NonNull
    public final TextView fundTv;

    /**
     * Typed as plain View, so any view class in the layout under this id is accepted.
     */
    @NonNull
    public final View itemFundRankBottomLine;

    @NonNull
    public final LinearLayout llItemProductContent;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView rankingDescTv;

    @NonNull
    public final TextView rankingTv;

    @NonNull
    public final LinearLayout returnLl;

    @NonNull
    public final TextView returnTv;

    @NonNull
    public final TextView typeTv;

    /**
     * Private: the only caller is bind, so a binding cannot exist with any of its ten views
     * absent.
     */
    private ItemPersonProductBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView fundDescTv,
        @NonNull TextView fundTv,
        @NonNull View itemFundRankBottomLine,
        @NonNull LinearLayout llItemProductContent,
        @NonNull TextView nameTv,
        @NonNull TextView rankingDescTv,
        @NonNull TextView rankingTv,
        @NonNull LinearLayout returnLl,
        @NonNull TextView returnTv,
        @NonNull TextView typeTv
    ) {
        this.rootView = rootView;
        this.fundDescTv = fundDescTv;
        this.fundTv = fundTv;
        this.itemFundRankBottomLine = itemFundRankBottomLine;
        this.llItemProductContent = llItemProductContent;
        this.nameTv = nameTv;
        this.rankingDescTv = rankingDescTv;
        this.rankingTv = rankingTv;
        this.returnLl = returnLl;
        this.returnTv = returnTv;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root receives no layout params from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonProductBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so inflate returns the layout's own root, which bind needs;
        // passing true would return parent instead.
        View root = inflater.inflate(R.layout.item_person_product, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonProductBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break leaves it on the first absent view. With
        // fund_desc_tv and fund_tv found but item_fund_rank_bottom_line absent, the error names
        // item_fund_rank_bottom_line and the later seven views are never searched.
        missingId: {
            id = R.id.fund_desc_tv;
            TextView fundDescTv = rootView.findViewById(id);
            if (fundDescTv == null) {
                break missingId;
            }

            id = R.id.fund_tv;
            TextView fundTv = rootView.findViewById(id);
            if (fundTv == null) {
                break missingId;
            }

            id = R.id.item_fund_rank_bottom_line;
            View itemFundRankBottomLine = rootView.findViewById(id);
            if (itemFundRankBottomLine == null) {
                break missingId;
            }

            id = R.id.ll_item_product_content;
            // findViewById infers its type from the assignment, so a view with this id that is not
            // a LinearLayout throws ClassCastException here instead of taking the missing-view
            // path.
            LinearLayout llItemProductContent = rootView.findViewById(id);
            if (llItemProductContent == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.ranking_desc_tv;
            TextView rankingDescTv = rootView.findViewById(id);
            if (rankingDescTv == null) {
                break missingId;
            }

            id = R.id.ranking_tv;
            TextView rankingTv = rootView.findViewById(id);
            if (rankingTv == null) {
                break missingId;
            }

            id = R.id.return_ll;
            LinearLayout returnLl = rootView.findViewById(id);
            if (returnLl == null) {
                break missingId;
            }

            id = R.id.return_tv;
            TextView returnTv = rootView.findViewById(id);
            if (returnTv == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = rootView.findViewById(id);
            if (typeTv == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout.
            return new ItemPersonProductBinding((FrameLayout) rootView, fundDescTv, fundTv,
                    itemFundRankBottomLine, llItemProductContent, nameTv, rankingDescTv, rankingTv,
                    returnLl, returnTv, typeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
