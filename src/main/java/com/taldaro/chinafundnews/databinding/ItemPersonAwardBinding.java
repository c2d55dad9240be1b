/*
 * Holds typed references to the views of the item_person_award layout so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind, which finds six required child views by id and builds the instance through the private
 * constructor. bind also accepts a root that was inflated elsewhere. The fields are fixed once
 * bind succeeds, and a missing view makes bind throw instead of returning a partial binding.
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

public final class ItemPersonAwardBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; bind casts the root to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView ivPersonAwardLogo;

    @NonNull
    public final LinearLayout llPersonAwardRightContent;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView organizationTv;

    @NonNull
    public final TextView timeTv;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     */
    private ItemPersonAwardBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView contentTv,
        @NonNull ImageView ivPersonAwardLogo,
        @NonNull LinearLayout llPersonAwardRightContent,
        @NonNull TextView nameTv,
        @NonNull TextView organizationTv,
        @NonNull TextView timeTv
    ) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.ivPersonAwardLogo = ivPersonAwardLogo;
        this.llPersonAwardRightContent = llPersonAwardRightContent;
        this.nameTv = nameTv;
        this.organizationTv = organizationTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no layout params from a parent
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonAwardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here: the parent, when given, only supplies layout params.
        // Attaching happens separately below so that root stays the layout's own top view, which
        // bind needs; with true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.item_person_award, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonAwardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. The first null result breaks out of
        // the labeled block with id still naming that view, and the code after the block reports
        // it. Lookups run in field order, so only the first absent view is reported.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.iv_person_award_logo;
            ImageView ivPersonAwardLogo = rootView.findViewById(id);
            if (ivPersonAwardLogo == null) {
                break missingId;
            }

            id = R.id.ll_person_award_right_content;
            LinearLayout llPersonAwardRightContent = rootView.findViewById(id);
            if (llPersonAwardRightContent == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.organization_tv;
            TextView organizationTv = rootView.findViewById(id);
            if (organizationTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemPersonAwardBinding((LinearLayout) rootView, contentTv, ivPersonAwardLogo,
                    llPersonAwardRightContent, nameTv, organizationTv, timeTv);
        }
        // getResourceName gives the full package:type/entry name, so if iv_person_award_logo were
        // absent the message would end with that entry name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
