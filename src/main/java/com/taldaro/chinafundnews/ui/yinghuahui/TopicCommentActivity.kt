/*
 * Collects a comment on one document and posts it only after a text scan accepts it. start
 * launches the screen for a result, passing the document id. Tapping the right-hand text rejects
 * blank input, stores the text in commentContent and asks TextScanModel to scan it. The observer
 * registered in handleView then either shows a toast for a rejected scan, or posts commentContent
 * and finishes with RESULT_OK. The back icon finishes with RESULT_CANCELED.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityTopicCommentBinding
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.ToastUtil

class TopicCommentActivity : BaseActivity<ActivityTopicCommentBinding>() {

    companion object {
        /**
         * Takes an Activity rather than a Context because the result is sent back through
         * startActivityForResult.
         */
        fun start(context: Activity, docId: String, requestCode: Int) {
            val intent = Intent(context, TopicCommentActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    internal var mDocId = ""
    /**
     * Holds the text that was sent to the scan. The observer posts this field rather than
     * re-reading the edit box, so the posted text is the scanned text even if the box changes
     * while the scan runs.
     */
    internal var commentContent = ""
    private lateinit var textScanModel: TextScanModel

    override fun handleView(savedInstanceState: Bundle?) {
        mDocId = intent.getStringExtra("id") ?: ""

        // The model must be assigned before initTextScanModelData runs, because that method reads
        // this lateinit field and would otherwise throw.
        textScanModel = TextScanModel(this)
        initTextScanModelData()
    }

    // The comment is only sent once its content has passed the text scan
    private fun initTextScanModelData() {
        textScanModel.textScanResult.observe(this, {
            // A scan is rejected in this order: the request itself failed, the request returned no
            // data, or the content did not pass. Each case shows its own message and posts
            // nothing.
            if (!it.success) {
                showToast(it.msg)
            } else if (it.data == null) {
                showToast(getString(R.string.request_security_api_error))
            } else if (!it.data.isPass) {
                showToast(it.data.message)
            } else {
                ApiHelper.sendComment(mDocId, commentContent)
                    .subscribe(object : CustomObserver<CommentBean>(this, showLoading = false) {
                        override fun onSuccess(t: CommentBean) {
                            ToastUtil.showToast("评论成功")

                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        // On failure the screen stays open and commentContent is kept, so the user
                        // can tap send again.
                        override fun onFailure(view: IBaseView?, message: String) {
                            ToastUtil.showToast("评论失败:$message")
                        }
                    })
            }
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.left_iv).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            val inputContent = findViewById<EditText>(R.id.comment_et).editableText.toString()
            // isBlank treats whitespace-only input as empty, so no scan is requested for it.
            if (inputContent.isBlank()) {
                ToastUtil.showToast("请输入评论内容")
            } else {
                commentContent = inputContent
                // The scan request carries the text under the single key "content".
                val map = HashMap<String, String>()
                map["content"] = inputContent
                textScanModel.textScan(map)
            }
        }
    }

    override fun getViewBinding(): ActivityTopicCommentBinding {
        return ActivityTopicCommentBinding.inflate(layoutInflater)
    }
}
