/*
 * Binds the settings screen's layout to 26 typed views: 14 FrameLayout rows and 12 TextViews that
 * show values beside them. inflate loads R.layout.activity_my_setting and passes the root to bind,
 * which looks up every view by ID in field order, the FrameLayouts first and then the TextViews.
 * The first lookup that returns null ends the search and becomes a NullPointerException naming
 * that view, so a binding exists only when all 26 views were found. Every field is final and set
 * once in the private constructor, so the references never change after bind returns.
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

public final class ActivityMySettingBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; bind casts it to LinearLayout, so a
   * layout with another top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen FrameLayout fields below are all looked up by ID in bind; none is optional, so
   * each must appear in the layout.
   */
  @NonNull
  public final FrameLayout flAboutUs;

  @NonNull
  public final FrameLayout flBindPhone;

  @NonNull
  public final FrameLayout flCheckUpgrade;

  @NonNull
  public final FrameLayout flClearCache;

  @NonNull
  public final FrameLayout flFontSetting;

  @NonNull
  public final FrameLayout flGetMessage;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flNightMode;

  @NonNull
  public final FrameLayout flPasswordSetting;

  @NonNull
  public final FrameLayout flPersonalInfoList;

  @NonNull
  public final FrameLayout flPrivacyStatement;

  @NonNull
  public final FrameLayout flThirdPartyInfo;

  @NonNull
  public final FrameLayout flThirdPartySdk;

  @NonNull
  public final FrameLayout flUserAgreement;

  /**
   * The twelve TextView fields below follow the FrameLayouts in both the lookup order and the
   * constructor's parameter order.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCheckUpgrade;

  @NonNull
  public final TextView tvFontModel;

  @NonNull
  public final TextView tvMessageState;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvPersonalInfoList;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvThirdPartyInfo;

  @NonNull
  public final TextView tvThirdPartySdk;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Parameters are positional and many share a type, so two FrameLayouts or two TextViews passed
   * in the wrong order would compile and silently bind the wrong views; the call in bind must keep
   * this exact order.
   */
  private ActivityMySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAboutUs, @NonNull FrameLayout flBindPhone,
      @NonNull FrameLayout flCheckUpgrade, @NonNull FrameLayout flClearCache,
      @NonNull FrameLayout flFontSetting, @NonNull FrameLayout flGetMessage,
      @NonNull FrameLayout flLogout, @NonNull FrameLayout flNightMode,
      @NonNull FrameLayout flPasswordSetting, @NonNull FrameLayout flPersonalInfoList,
      @NonNull FrameLayout flPrivacyStatement, @NonNull FrameLayout flThirdPartyInfo,
      @NonNull FrameLayout flThirdPartySdk, @NonNull FrameLayout flUserAgreement,
      @NonNull TextView tvCacheSize, @NonNull TextView tvCheckUpgrade,
      @NonNull TextView tvFontModel, @NonNull TextView tvMessageState, @NonNull TextView tvMode,
      @NonNull TextView tvModeDesc, @NonNull TextView tvPersonalInfoList,
      @NonNull TextView tvPhone, @NonNull TextView tvPrivacyStatement,
      @NonNull TextView tvThirdPartyInfo, @NonNull TextView tvThirdPartySdk,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.flAboutUs = flAboutUs;
    this.flBindPhone = flBindPhone;
    this.flCheckUpgrade = flCheckUpgrade;
    this.flClearCache = flClearCache;
    this.flFontSetting = flFontSetting;
    this.flGetMessage = flGetMessage;
    this.flLogout = flLogout;
    this.flNightMode = flNightMode;
    this.flPasswordSetting = flPasswordSetting;
    this.flPersonalInfoList = flPersonalInfoList;
    this.flPrivacyStatement = flPrivacyStatement;
    this.flThirdPartyInfo = flThirdPartyInfo;
    this.flThirdPartySdk = flThirdPartySdk;
    this.flUserAgreement = flUserAgreement;
    this.tvCacheSize = tvCacheSize;
    this.tvCheckUpgrade = tvCheckUpgrade;
    this.tvFontModel = tvFontModel;
    this.tvMessageState = tvMessageState;
    this.tvMode = tvMode;
    this.tvModeDesc = tvModeDesc;
    this.tvPersonalInfoList = tvPersonalInfoList;
    this.tvPhone = tvPhone;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvThirdPartyInfo = tvThirdPartyInfo;
    this.tvThirdPartySdk = tvThirdPartySdk;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere; callers set it as content or add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups and may throw; if it does after addView has run, the root stays
    // attached to parent without a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is set before each findViewById, it still
    // names the failing view when a break exits the labeled block.
    int id;
    // Labeled block used as an early exit: every null check breaks to the code after it, so one
    // error path serves all 26 lookups.
    missingId: {
      // Most IDs here come from com.taldaro.fundnews.R; findViewById matches only the int value,
      // so each must equal the ID actually set in activity_my_setting.
      id = com.taldaro.fundnews.R.id.flAboutUs;
      FrameLayout flAboutUs = rootView.findViewById(id);
      if (flAboutUs == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flBindPhone;
      FrameLayout flBindPhone = rootView.findViewById(id);
      if (flBindPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flCheckUpgrade;
      FrameLayout flCheckUpgrade = rootView.findViewById(id);
      if (flCheckUpgrade == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flClearCache;
      FrameLayout flClearCache = rootView.findViewById(id);
      if (flClearCache == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flFontSetting;
      FrameLayout flFontSetting = rootView.findViewById(id);
      if (flFontSetting == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flGetMessage;
      FrameLayout flGetMessage = rootView.findViewById(id);
      if (flGetMessage == null) {
        break missingId;
      }

      // Checking stops at the first null, so a layout lacking both flLogout and tvPhone reports
      // only flLogout, since the FrameLayouts are searched before the TextViews.
      id = com.taldaro.fundnews.R.id.flLogout;
      FrameLayout flLogout = rootView.findViewById(id);
      if (flLogout == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flNightMode;
      FrameLayout flNightMode = rootView.findViewById(id);
      if (flNightMode == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flPasswordSetting;
      FrameLayout flPasswordSetting = rootView.findViewById(id);
      if (flPasswordSetting == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flPersonalInfoList;
      FrameLayout flPersonalInfoList = rootView.findViewById(id);
      if (flPersonalInfoList == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flPrivacyStatement;
      FrameLayout flPrivacyStatement = rootView.findViewById(id);
      if (flPrivacyStatement == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flThirdPartyInfo;
      FrameLayout flThirdPartyInfo = rootView.findViewById(id);
      if (flThirdPartyInfo == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flThirdPartySdk;
      FrameLayout flThirdPartySdk = rootView.findViewById(id);
      if (flThirdPartySdk == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.flUserAgreement;
      FrameLayout flUserAgreement = rootView.findViewById(id);
      if (flUserAgreement == null) {
        break missingId;
      }

      // From here on the lookups cover the TextViews, in the same order as their fields and
      // constructor parameters.
      id = com.taldaro.fundnews.R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // tvCheckUpgrade and tvMode resolve through the app's R class; every other view here uses
      // com.taldaro.fundnews.R. findViewById compares only the int, so each value must equal the ID
      // in the inflated layout.
      id = R.id.tvCheckUpgrade;
      TextView tvCheckUpgrade = rootView.findViewById(id);
      if (tvCheckUpgrade == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvFontModel;
      TextView tvFontModel = rootView.findViewById(id);
      if (tvFontModel == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvMessageState;
      TextView tvMessageState = rootView.findViewById(id);
      if (tvMessageState == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvModeDesc;
      TextView tvModeDesc = rootView.findViewById(id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvPersonalInfoList;
      TextView tvPersonalInfoList = rootView.findViewById(id);
      if (tvPersonalInfoList == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvPrivacyStatement;
      TextView tvPrivacyStatement = rootView.findViewById(id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvThirdPartyInfo;
      TextView tvThirdPartyInfo = rootView.findViewById(id);
      if (tvThirdPartyInfo == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvThirdPartySdk;
      TextView tvThirdPartySdk = rootView.findViewById(id);
      if (tvThirdPartySdk == null) {
        break missingId;
      }

      // Last lookup; passing it means all 26 views were found.
      id = com.taldaro.fundnews.R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Arguments mirror the constructor's order, fourteen FrameLayouts then twelve TextViews;
      // keep both lists aligned when adding or removing a view.
      return new ActivityMySettingBinding((LinearLayout) rootView, flAboutUs, flBindPhone,
          flCheckUpgrade, flClearCache, flFontSetting, flGetMessage, flLogout, flNightMode,
          flPasswordSetting, flPersonalInfoList, flPrivacyStatement, flThirdPartyInfo,
          flThirdPartySdk, flUserAgreement, tvCacheSize, tvCheckUpgrade, tvFontModel,
          tvMessageState, tvMode, tvModeDesc, tvPersonalInfoList, tvPhone, tvPrivacyStatement,
          tvThirdPartyInfo, tvThirdPartySdk, tvUserAgreement);
    }
    // Converts the failing ID into its resource name, e.g. when only tvCacheSize is missing the
    // message ends with its name in package:id/tvCacheSize form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
