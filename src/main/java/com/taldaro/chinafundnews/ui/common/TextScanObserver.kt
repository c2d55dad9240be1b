package com.taldaro.chinafundnews.ui.common

import androidx.lifecycle.Observer
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.http.CustomObserver

/**
 * A comment is posted only after the content scan succeeds, returns data and passes. The text
 * sent is the activity's commentContent as it stands when the result arrives; after posting, the
 * comment list is reloaded.
 */
class TextScanObserver(
    private val activity: ArticleDetailActivity
) : Observer<BaseResponse<TextScanResponse>> {

    override fun onChanged(result: BaseResponse<TextScanResponse>) {
        if (!result.success) {
            activity.showToast(result.msg)
            return
        }
        if (result.data == null) {
            activity.showToast(activity.getString(R.string.request_security_api_error))
            return
        }
        if (!result.data.isPass) {
            activity.showToast(result.data.message)
            return
        }
        val docId = activity.mInfoBean?.docId ?: return
        ApiHelper.sendComment(docId, activity.commentContent)
            .subscribe(object : CustomObserver<CommentBean>(activity, false, false, null, false, false) {
                override fun onSuccess(t: CommentBean) {
                    activity.showToast("发表评论成功")
                    activity.loadCommentList()
                }
            })
    }
}
