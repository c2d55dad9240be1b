/*
 * Shows the about screen. On start it displays the installed version name. Its listeners copy the
 * text shown in tvWXAccount to the clipboard, open an app store page for rating, and open a web
 * page titled with the filing number. The version, copy and rating steps catch any exception and
 * report its stack string and message as a system log error event instead of crashing.
 */
package com.taldaro.chinafundnews.ui.mine.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityAboutUsBinding
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.common.base.BaseActivity

class AboutUsActivity: BaseActivity<ActivityAboutUsBinding>() {
    override fun handleView(savedInstanceState: Bundle?) {
        setVersionCode()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rlScore).setOnClickListener {
            giveScore()
        }

        findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            copyWXAccount()
        }

        binding.rlAppFilingNumber.setOnClickListener {
            // Opens the in-app web view and passes the text currently shown in tvAppFilingNumber
            // as its title argument; the other arguments are fixed nulls and falses.
            UniversalWebViewActivity.start(
                this,
                "https://beian.miit.gov.cn/",
                false,
                binding.tvAppFilingNumber.text.toString(),
                null,
                null,
                null,
                null,
                false
            )
        }
    }

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    private fun setVersionCode() {
        try {
            val manager = this.packageManager
            // Flag 0 requests no extra package details because only versionName is read. A lookup
            // failure throws, and the exception lands in the catch below.
            val info = manager.getPackageInfo(this.packageName, 0)
            val version = info.versionName
            // For example, versionName 2.1.0 gives the label 当前版本：V2.1.0, and a null versionName
            // prints as null after the V through string concatenation.
            findViewById<TextView>(R.id.tvVersion).text = "当前版本：V" + version
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    stack = ExceptionParseUtil.getExceptionStackString(e),
                    msg = e.message
                )
            )
        }
    }

    private fun copyWXAccount() {
        try {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is fixed, and the copied text is whatever tvWXAccount shows at the
            // moment of the tap.
            val clip = ClipData.newPlainText(
                "Label",
                findViewById<TextView>(R.id.tvWXAccount).text
            )
            cmb.setPrimaryClip(clip)
            // Reached only if setting the clip did not throw, so the success toast never follows a
            // failure.
            showToast("复制成功")
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    stack = ExceptionParseUtil.getExceptionStackString(e),
                    msg = e.message
                )
            )
        }
    }

    private fun giveScore() {
        val uri: Uri = Uri.parse("market://details?id=com.taldaro.fundnews")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If no installed app handles the market URI, startActivity throws. The user then gets
            // a toast saying no app store was found, and the error is logged.
            startActivity(intent)
        } catch (e: Exception) {
            showToast("抱歉，没有发现该手机已安装的应用市场！")
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    stack = ExceptionParseUtil.getExceptionStackString(e),
                    msg = e.message
                )
            )
        }
    }
}
