/*
 * Lets the user pick one reason from a fixed list, optionally add a description, and report a
 * document whose title arrives as an intent extra. initTipOffsReasonData builds the reason items
 * from string resources and binds them to the adapter. Row clicks go through
 * updateSelectedReasonData, which moves the selection and records currentReason. The submit click
 * checks that a reason is selected, builds one '#'-delimited content string and sends it with
 * ApiHelper.commitTipOffsReason. On success it logs a click event, shows a toast and closes; on an
 * error it shows the server's message when one can be read, otherwise a generic toast.
 */
package com.taldaro.chinafundnews.ui.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensanex.datacollect.model.bean.ClickEvent
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.TipOffsItemAdapter
import com.taldaro.chinafundnews.databinding.ActivityTipOffsReasonBinding
import com.taldaro.chinafundnews.entity.ErrorMsgInfo
import com.taldaro.chinafundnews.entity.FeedBackBean
import com.taldaro.chinafundnews.entity.TipOffsItemData
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.AndroidBug5497Workaround
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.handleScroll
import retrofit2.HttpException

class TipOffsReasonActivity : BaseActivity<ActivityTipOffsReasonBinding>() {
    /**
     * Read from DOC_TITLE_KEY in initListener; it is empty when the extra is missing, and it
     * becomes the third segment of the submitted content.
     */
    private var docTitle = ""
    /**
     * Only updateSelectedReasonData sets this, and submit is blocked until some item is selected,
     * so it holds a chosen title whenever it is sent.
     */
    private var currentReason = ""
    private var titleList = listOf<String>()
    private var mTipOffsReasonList = mutableListOf<TipOffsItemData>()
    private val tipOffsReasonAdapter: TipOffsItemAdapter by lazy { TipOffsItemAdapter() }
    /**
     * Reused across submits; only the "content" key is written, and each submit overwrites it.
     */
    private val params = hashMapOf<String, Any>()

    companion object {
        const val DOC_TITLE_KEY = "DOC_TITLE_KEY"
    }

    override fun handleView(savedInstanceState: Bundle?) {
        AndroidBug5497Workaround.assistActivity(this)
        val title = getString(R.string.tip_offs_reason)
        setPageName(title)
        initTipOffsReasonData()
    }

    override fun initListener() {
        docTitle = intent.getStringExtra(DOC_TITLE_KEY).orEmpty()
        binding.btnSubmit.setOnClickListener {
            if (!hasSelectedData()) {
                showToast("请选择举报理由！")
                return@setOnClickListener
            }
            // The optional description is wrapped in [[...]] when present
            val detailText = binding.etTipOffsDesc.text.toString().takeIf { it.isNotEmpty() }
                ?.let { "[[$it]]" } ?: ""
            // With reason "R", title "T" and description "abc" this gives "#举报#R#T#[[abc]]". With
            // an empty description it gives "#举报#R#T#".
            val content = "#举报#$currentReason#$docTitle#${detailText.takeIf { it.isNotEmpty() } ?: ""}"
            params["content"] = content
            ApiHelper.commitTipOffsReason(params)
                .subscribe(object : CustomObserver<FeedBackBean>(this@TipOffsReasonActivity, false, true) {
                    override fun onSuccess(response: FeedBackBean) {
                        EventTrackManager.click(ClickEvent(pageName = "举报理由", action = "提交举报理由", content = content))
                        this@TipOffsReasonActivity.showToast("已提交，我们会尽快处理")
                        finish()
                    }

                    // Parsing errors and a missing or empty message all end in the generic toast.
                    // If the body is non-empty but the message is empty, the inner chain yields
                    // null, so the outer let also yields null and the run branch still fires. The
                    // early return runs only after the server message has been shown.
                    override fun convertException(t: Throwable) {
                        try {
                            if (t is HttpException) {
                                val errorBody = t.response()?.errorBody()?.string()
                                errorBody?.takeIf { it.isNotEmpty() }?.let {
                                    val errorMsgInfo = JsonUtil.strToKotlinBean(it, ErrorMsgInfo::class.java)
                                    errorMsgInfo?.message?.takeIf { msg -> msg.isNotEmpty() }?.let { msg ->
                                        this@TipOffsReasonActivity.showToast(msg)
                                        return
                                    }
                                } ?: run {
                                    this@TipOffsReasonActivity.showToast("提交失败，请稍后再试！")
                                }
                            } else {
                                this@TipOffsReasonActivity.showToast("提交失败，请稍后再试！")
                            }
                        } catch (e: Exception) {
                            this@TipOffsReasonActivity.showToast("提交失败，请稍后再试！")
                        }
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                    }

                })
        }

        binding.etTipOffsDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A length is never negative, so this only turns a null s into 0. The label shows,
                // for example, "37/200"; this code only displays the count against 200 and does
                // not cut the text.
                val length = s?.length?.takeIf { it >= 0 } ?: 0
                binding.wordCountTv.text = StringBuilder().append(length).append("/200").toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        handleScroll(binding.etTipOffsDesc)
    }

    private fun initTipOffsReasonData() {
        titleList = listOf(
            getString(R.string.tip_offs_reason_vulgar),
            getString(R.string.tip_offs_reason_ads),
            getString(R.string.tip_offs_reason_abuse),
            getString(R.string.tip_offs_reason_break_law),
            getString(R.string.tip_offs_reason_content_error),
            getString(R.string.tip_offs_reason_copy_right),
            getString(R.string.tip_offs_reason_other_reason)
        )
        // Builds one unselected item per title, in the same order. The adapter receives this same
        // list, so adapter positions index it directly.
        for (index in titleList.indices) {
            mTipOffsReasonList.add(TipOffsItemData(titleList[index], false))
        }
        tipOffsReasonAdapter.setOnItemClickListener { _, _, position ->
            updateSelectedReasonData(mTipOffsReasonList[position])
        }
        tipOffsReasonAdapter.setNewInstance(mTipOffsReasonList)
        binding.recyclerView.adapter = tipOffsReasonAdapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun updateSelectedReasonData(selectedData: TipOffsItemData) {
        // Marks as selected every item whose title equals the clicked one and clears the rest, so
        // choosing a new reason replaces the old one.
        mTipOffsReasonList.forEach { data ->
            data.isSelected = data.title == selectedData.title
        }
        // A full refresh is needed because the previously selected row changes as well as the
        // clicked one.
        tipOffsReasonAdapter.notifyDataSetChanged()
        currentReason = selectedData.title
        updateCommitBtnStatus()
    }

    private fun hasSelectedData(): Boolean {
        // Nothing in this class clears a selection, so once any row is clicked this stays true.
        return mTipOffsReasonList.filter { it.isSelected }.isNotEmpty()
    }

    /**
     * Called after every selection; this class never sets either flag back to false.
     */
    private fun updateCommitBtnStatus() {
        binding.btnSubmit.isClickable = true
        binding.btnSubmit.isEnabled = true
    }

    override fun getViewBinding() = ActivityTipOffsReasonBinding.inflate(layoutInflater)
}
