/*
 * Binds a layout with a LinearLayout root to seven required children: three FrameLayouts, an
 * ImageView, two EditTexts and a TextView. inflate creates the tree and hands the root to bind,
 * which looks the children up in declaration order and stops at the first absent one with a
 * NullPointerException naming its id. The constructor is private, so every instance comes from
 * bind with all fields non-null.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flEmail;

    @NonNull
    public final FrameLayout flNickName;

    @NonNull
    public final FrameLayout flUserHeader;

    @NonNull
    public final ImageView ivUserHeader;

    /**
     * Typed as EditText despite the tv prefix, so callers get the editable text API through this
     * field; the same holds for tvNickName.
     */
    @NonNull
    public final EditText tvEmail;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final EditText tvNickName;

    private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEmail,
            @NonNull FrameLayout flNickName, @NonNull FrameLayout flUserHeader,
            @NonNull ImageView ivUserHeader, @NonNull EditText tvEmail, @NonNull TextView tvLogout,
            @NonNull EditText tvNickName) {
        this.rootView = rootView;
        this.flEmail = flEmail;
        this.flNickName = flNickName;
        this.flUserHeader = flUserHeader;
        this.ivUserHeader = ivUserHeader;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; attaching is done by hand below, and
        // parent must be non-null on that branch.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // flEmail and flNickName are read from this package's R; the five lookups after them
            // use com.taldaro.fundnews.R, and each assignment uses the same constant as its
            // lookup.
            id = R.id.flEmail;
            FrameLayout flEmail = rootView.findViewById(R.id.flEmail);
            if (flEmail == null) {
                break missingId;
            }
            id = R.id.flNickName;
            FrameLayout flNickName = rootView.findViewById(R.id.flNickName);
            if (flNickName == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.flUserHeader;
            // findViewById is generic, so a view with this id that is not a FrameLayout fails with
            // ClassCastException at this assignment rather than with the missing-view error.
            FrameLayout flUserHeader = rootView.findViewById(com.taldaro.fundnews.R.id.flUserHeader);
            if (flUserHeader == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.ivUserHeader;
            ImageView ivUserHeader = rootView.findViewById(com.taldaro.fundnews.R.id.ivUserHeader);
            if (ivUserHeader == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.tvEmail;
            EditText tvEmail = rootView.findViewById(com.taldaro.fundnews.R.id.tvEmail);
            if (tvEmail == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.tvLogout;
            TextView tvLogout = rootView.findViewById(com.taldaro.fundnews.R.id.tvLogout);
            if (tvLogout == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.tvNickName;
            EditText tvNickName = rootView.findViewById(com.taldaro.fundnews.R.id.tvNickName);
            if (tvNickName == null) {
                break missingId;
            }
            // The arguments are positional and several share a type, so reordering them would
            // still compile yet bind fields to the wrong views.
            return new ActivityUserInfoBinding((LinearLayout) rootView, flEmail, flNickName,
                    flUserHeader, ivUserHeader, tvEmail, tvLogout, tvNickName);
        }
        // Reached only by a break; id holds the last id tried, which is the one that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
