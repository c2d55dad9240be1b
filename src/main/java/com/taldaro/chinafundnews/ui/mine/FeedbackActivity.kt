/*
 * Runs a feedback screen where the user picks a category, types a description, attaches up to four
 * gallery pictures and submits them, above a list of their earlier feedback. initListener wires
 * the views. Each picked image becomes a thumbnail container inserted into llContainer ahead of
 * that layout's one extra child, with the image's file path stored as the container's tag.
 * getPicCount derives the picture count from llContainer's child count, and the counter text and
 * add-button visibility are driven from it. On submit, input is checked on the UI thread, then one
 * Observable reads the tags, uploads each picture, posts the feedback and emits the result for the
 * UI callbacks.
 */
package com.taldaro.chinafundnews.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.google.gson.Gson
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FeedbackAdapter
import com.taldaro.chinafundnews.databinding.ActivityFeedbackBinding
import com.taldaro.chinafundnews.entity.FeedBackListBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.MultipartUtility
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.OnMultiClickListener
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ThrottleUtil
import com.taldaro.common.utils.handleScroll
import com.taldaro.common.widget.dialog.PermissionNotifyDialog

import io.reactivex.Observable

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject

/**
 * Shows feedback history through the BaseListActivity hooks overridden here (loadData, showData,
 * getAdapter) and keeps the in-progress form in mutable fields, which later submits reuse.
 */
class FeedbackActivity : BaseListActivity<FeedBackListBean, ActivityFeedbackBinding>() {
    /**
     * MIME filter set on the pick intent so the gallery offers only images.
     */
    private val IMAGE_UNSPECIFIED = "image/*"
    private val uploadedCount = AtomicInteger(0)
    /**
     * Names returned by uploadPic and sent under the attachments key; reassigned only when at
     * least one picture is attached at submit time.
     */
    private var attachments: MutableList<String> = mutableListOf()
    /**
     * Counter pattern filled with getPicCount(), e.g. two pictures give "2/4"; the 4 matches the
     * cap in updateAddPicState.
     */
    private val strFormat = "%s/4"
    private var phone = ""
    /**
     * Category prefixed to the content on submit; replaced by the radio group listener.
     */
    private var classify = "产品建议"
    private var content = ""
    /**
     * Request body reused across submits; each submit overwrites the content, mobile and
     * attachments keys.
     */
    private val params = HashMap<String, Any>()
    private var path = ""
    /**
     * Per-image scratch values written inside uploadPic: filename names the compressed copy read
     * back for upload, and urlname is sent as binaryId and collected as the attachment name.
     */
    private var filename = ""
    private var urlname = ""
    /**
     * Paths read back from thumbnail tags; cleared before each refill so a second submit doesn't
     * duplicate them.
     */
    private val imgPaths = mutableListOf<String>()

    /**
     * Ignores page and fetches the whole feedback list every time, passing the requested page
     * through to showData.
     */
    override fun loadData(page: Int, isRefresh: Boolean, showLoadding: Boolean) {
        ApiHelper.getAllFeedbacks()
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<List<FeedBackListBean>>(this@FeedbackActivity, false, false) {
                override fun onSuccess(data: List<FeedBackListBean>) {
                    showData(page, data)
                }
            })
    }

    override fun getAdapter(): FeedbackAdapter = FeedbackAdapter()

    /**
     * Passing null hides the history title and list until loadData delivers entries.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("意见反馈")
        initMyFeedback(null)
    }

    override fun initListener() {
        // The tap first shows an explanation dialog, and only its confirm callback starts the
        // permission request and picker.
        findViewById<ImageView>(R.id.ivAddPic).setOnClickListener {
            ThrottleUtil.freezeView(it)
            PermissionNotifyDialog.newInstance().setContext(this)
                .setPermissionType(1)
                .setPermissionDesc(getString(R.string.access_album_permission_desc))
                .setOnViewListener { applyImageAndVideoPermission() }
                .show(supportFragmentManager)
        }
        // Device registration runs on every tap, even when submitFeedBack returns early on a
        // failed check.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            ThrottleUtil.freezeView(it)
            submitFeedBack()
            commiteEqumentInfo()
        }
        // Refreshes the counter after any layout change, so adding a thumbnail or removing one
        // with its close icon updates it without an explicit call.
        findViewById<LinearLayout>(R.id.llContainer).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            findViewById<TextView>(R.id.tvHint).text =
                String.format(strFormat, getPicCount())
        }

        // Three clicks on the title bar copy device and user info to the clipboard unless
        // getTendInfo returns false.
        mTitleBar?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View, clickCount: Int) {
                if (clickCount == 3) {
                    if (getTendInfo()) {
                        KeyboardUtil.copyToClipboard(
                            applicationContext,
                            UserDataManager.getInstance().equipmentInfo + "\n" + UserDataManager.getInstance().userInfo
                        )
                    }
                }
            }
        })
        // Any unmatched id falls back to the product-suggestion string, so classify is always one
        // of the four resource strings after a change.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            classify = when (checkedId) {
                R.id.rb1 -> resources.getString(R.string.product_suggestion)
                R.id.rb2 -> resources.getString(R.string.program_bug)
                R.id.rb3 -> resources.getString(R.string.content_suggestion)
                R.id.rb4 -> resources.getString(R.string.other_questions)
                else -> resources.getString(R.string.product_suggestion)
            }

        }
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 300, e.g. 12 characters give "12/300"; a null
                // sequence counts as 0.
                binding.wordCountTv.text = "${s?.length ?: 0}/300"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.etFeedback.handleScroll()
    }

    /**
     * Holds the three most recent tap times for onPrivacyClicked.
     */
    private var mHits: LongArray? = null
    /**
     * Each call shifts the array left and appends the current uptime, so the oldest slot is the
     * tap two calls back. With taps at 0, 400 and 800 ms the array becomes [0, 400, 800]; 800 − 0
     * ≤ 1000, so info is copied.
     */
    private fun onPrivacyClicked() {
        try {
            if (mHits == null) {
                mHits = LongArray(3)
            }
            System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                // Resetting to null makes the next tap start a fresh three-tap window instead of
                // firing again on a fourth tap.
                mHits = null
                KeyboardUtil.copyToClipboard(
                    this,
                    UserDataManager.getInstance().equipmentInfo + "\n" + UserDataManager.getInstance().userInfo
                )
            }
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    msg = e.message,
                    stack = ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
    }

    /**
     * Returns false only when tendInfo parses as JSON with isShowDebugfunction equal to "0"; an
     * empty value, a missing key or a parse error all give true. E.g. {"isShowDebugfunction":"1"}
     * gives true.
     */
    fun getTendInfo(): Boolean {
        return try {
            val tendInfo = UserDataManager.getInstance().tendInfo
            LogUtil.i("tendInfo", Gson().toJson((tendInfo)))
            if (TextUtils.isEmpty(tendInfo)) {
                true
            } else {
                val jsonObject = JSONObject(tendInfo)
                if (jsonObject.has("isShowDebugfunction")) {
                    val isShowDebugfunction = jsonObject.getString("isShowDebugfunction")
                    LogUtil.i("tendInfo", "isShowDebugfunction:$isShowDebugfunction")
                    "0" != isShowDebugfunction
                } else {
                    true
                }
            }
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    msg = e.message,
                    stack = ExceptionParseUtil.getExceptionStackString(e)
                )
            )
            true
        }
    }

    override fun getViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    /**
     * Lets the base class bind the rows first, then shows or hides the history section from the
     * same data.
     */
    override fun showData(page: Int, datas: List<FeedBackListBean>?) {
        super.showData(page, datas)
        initMyFeedback(datas)
    }

    private fun initMyFeedback(datas: List<FeedBackListBean>?) {
        // Both the section title and the list are toggled together, so an empty or null result
        // leaves no orphan header.
        if (datas.isNullOrEmpty()) {
            binding.myFeedbackTitleFl.visibility = View.GONE
            mRecyclerView?.visibility = View.GONE
        } else {
            binding.myFeedbackTitleFl.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order: connectivity, empty text, then length. Content is trimmed first, so "
     * abcd " has length 4 and is rejected, while "abcde" passes.
     */
    private fun submitFeedBack() {
        if (!NetworkUtil.isConnected(this)) {
            showToast("请设置网络！")
            return
        }
        content = findViewById<EditText>(R.id.etFeedback).text.toString().trim()
        phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空")
            return
        }

        if (content.length < 5) {
            showToast("问题描述不能少于5个字")
            return
        }
        // Disables the button before the asynchronous work so a second tap can't start a parallel
        // submit; it is re-enabled only on failure or after the success dialog's confirm.
        showLoadingDialog("反馈提交中", false)
        setSubmitBtnNotAble()
        // The body does blocking network work (uploadPic and a synchronous execute) and is
        // composed with SchedulerUtil.ioToMain() before results reach onSuccess; any exception is
        // routed to onError instead of onSuccess.
        Observable.create<Boolean> { emitter ->
            try {
                // Thumbnails are inserted at index getPicCount(), so children 0 to count−1 are
                // always picture containers and the last child is the one extra child getPicCount
                // discounts.
                if (getPicCount() > 0){
                    imgPaths.clear()
                    (0 until getPicCount()).forEach { i ->
                        imgPaths.add((findViewById<LinearLayout>(R.id.llContainer).getChildAt(i) as RelativeLayout).tag as String)
                    } //对上传的图片进行批量处理
                    attachments = uploadPic(imgPaths) //批量上传图片，并返回图片名字
                }

                // Upload failures for individual pictures don't stop this step; the feedback is
                // posted with whatever names uploadPic returned.
                val isSubmit = uploadFeedback()
                emitter.onNext(isSubmit)
                emitter.onComplete()
            }catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<Boolean>(this@FeedbackActivity, false) {
                // On true, the confirm callback dismisses the dialog, re-enables the button and
                // closes the screen, while the other callback only dismisses.
                override fun onSuccess(t: Boolean) {
                    stopShowLoadingDialog()
                    if (t) {
                        DialogUtil.showConfirmDialog(
                            supportFragmentManager,
                            "",
                            "谢谢您的意见反馈，我们将尽快处理！",
                            {
                                it?.dismiss()
                                setSubmitBtnAble()
                                finish()
                            },
                            { it?.dismiss() },
                            "知道了",
                            null,
                            false,
                            false
                        )
                    } else {
                        // On false, the form stays filled and the button is enabled again so the
                        // user can retry.
                        showToast("反馈提交失败")
                        setSubmitBtnAble()
                    }
                }
            })
    }

    /**
     * Both flags are cleared so the button neither reacts to taps nor looks active.
     */
    private fun setSubmitBtnNotAble() {
        findViewById<Button>(R.id.btnSubmit).isClickable = false
        findViewById<Button>(R.id.btnSubmit).isEnabled = false
    }

    private fun setSubmitBtnAble() {
        findViewById<Button>(R.id.btnSubmit).isClickable = true
        findViewById<Button>(R.id.btnSubmit).isEnabled = true
    }

    /**
     * 批量上传
     */
    fun uploadPic(imagePaths: MutableList<String>): MutableList<String> {
        // Collects the urlname of each picture the server accepted; an empty input returns the
        // empty list at once.
        val list = mutableListOf<String>()
        if (imagePaths.isEmpty()){
            return list
        }
        // If an exception escapes the loop, the remaining images are skipped but names already
        // collected are still returned, e.g. a throw on the third of four leaves at most two
        // names.
        runCatching {
            imagePaths.forEach { imgPath ->
                val currentTimeMillis = System.currentTimeMillis()
                filename = "feedback" + currentTimeMillis + ".jpg"
                urlname =
                    UserDataManager.getInstance().userName + "feedback" + currentTimeMillis + ":avatar"
                // A compression failure ends the whole batch: the return inside these inline
                // lambdas exits uploadPic with the names gathered so far.
                if (!BitmapUtil.compressImageByFileName(imgPath, filename)) {
                    // 图片压缩失败
                    showToast("上传图片失败")
                    return list
                }
                // Headers carry the bearer token and the site id on every upload request.
                val userToken = UserDataManager.getInstance().userToken
                val heads = HashMap<String, String>()
                heads["Authorization"] = "Bearer $userToken"
                heads["siteId"] = Config.SITE_ID
                val mpu = MultipartUtility(
                    Config.BASE_URL + "core/api/uploadSingle",
                    "UTF-8",
                    heads
                )
                mpu.addFormField("binaryId", urlname)
                // Reads the file under LocalCache.SDPATH plus /stcn/ImgCach/ with the same
                // filename, so this must be where compressImageByFileName leaves its copy.
                mpu.addFilePart("file", File(LocalCache.SDPATH + "/stcn/ImgCach/" + filename))
                val status = mpu.finish()
                // A non-200 status is logged and the name is skipped, so attachments lists only
                // pictures the server accepted.
                if (status != 200) {
                    LogUtil.e("uploadPic", "上传图片失败")
                    return@forEach
                }
                list.add(urlname)
            }
        }.onFailure { e ->
            LogUtil.e("uploadPic", "图片上传异常，${e.message}")
            e.printStackTrace()
        }
        return list
    }

    /**
     * Builds content as classify, "#", then the text, e.g. category X and "slow load" give "X#slow
     * load". The call runs synchronously; true needs both an HTTP success status and a non-null
     * body, and any exception is logged and returns false.
     */
    private fun uploadFeedback(): Boolean {
        return try {
            params["content"] = "$classify#$content"
            params["mobile"] = phone
            val paramsTemp = HashMap<String, Any>()
            params["attachments"] = attachments
            val response = ApiHelper.commitFeedBack(params).execute()
            response.isSuccessful && response.body() != null
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    msg = e.message,
                    stack = ExceptionParseUtil.getExceptionStackString(e)
                )
            )
            false
        }
    }

    private fun selectPhoto() {
        // Uses request code 1, which onActivityResult checks before reading the picked image.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED)
        startActivityForResult(intent, 1)
    }

    /**
     * 申请读写文件权限
     */
    fun applyImageAndVideoPermission() {
        val permissions: ArrayList<String> = ArrayList()
        // On API 33 and above, media-read permissions go through Acp and the method returns at
        // once; the picker opens only from onGranted. Below 33, the picker opens only when
        // PermissionUtil.requestReadWritePermissions returns true.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            val acpOptions = AcpOptions.Builder()
                .setPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                .setDeniedMessage(getString(R.string.store_permission_deny_desc))
                .setDeniedCloseBtn("确定")
                .setDeniedSettingBtn("设置")
                .setShowDeniedDialog(true)
                .build(this)
            var acp: Acp = Acp.getInstance(this)
            acp.request(
                acpOptions,
                object : AcpListener {
                    // Denial only logs here; the denied dialog configured in acpOptions handles
                    // user guidance.
                    override fun onDenied(permissions: List<String?>?) {
                        LogUtil.d("", "")
                    }

                    override fun onGranted() {
                        selectPhoto()
                    }
                })
            return
        } else if (!PermissionUtil.requestReadWritePermissions(this)) {
            return
        }
        selectPhoto()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the picker's request code with an OK result; a cancelled pick adds nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                if (data?.data != null && data.dataString != null) {
                    val realPathFromURI = if (data.dataString!!.contains("content")){
                        getRealPathFromURI(data.data!!)
                    }else{
                        null
                    }
                    val imagePath =realPathFromURI ?: data.dataString!!.replace("file://", "")
                    val container =
                        createImgContainer().apply {
                            (getChildAt(0) as ImageView).let {
                                GlideUtil.loadUrl(
                                    this@FeedbackActivity,
                                    it,
                                    imagePath,
                                    RoundedCorners(SizeUtil.dp2pxInt(6f))
                                )
                            }
                            // The tag is the path submitFeedBack reads back for upload.
                            tag = imagePath
                        }
                    // Inserting at getPicCount() keeps the extra child last, after every
                    // thumbnail.
                    findViewById<LinearLayout>(R.id.llContainer).addView(container, getPicCount())
                    updateAddPicState()
                }
            } catch (_: Throwable) {
                // 选图失败时忽略
            }
        }
    }

    /**
     * 从uri得到路径
     *
     * @param contentURI uri
     * @return path
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
        // With no cursor the URI's own path is used; otherwise the DATA column of the first row.
        if (cursor == null) {
            result = contentURI.path!!
        } else {
            cursor.use {
                cursor.moveToFirst()
                val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                result = cursor.getString(idx)
            }
        }
        return result
    }

    /**
     * The 75dp container holds a 66dp image offset 9dp from the top and right, leaving room for
     * the 22dp close icon at the top-right corner; clipChildren is off on the container.
     */
    private fun createImgContainer(): RelativeLayout {
        val container = RelativeLayout(this).apply {
            clipChildren = false
            layoutParams =
                LinearLayout.LayoutParams(SizeUtil.dp2pxInt(75f), SizeUtil.dp2pxInt(75f))
                    .apply { rightMargin = SizeUtil.dp2pxInt(3f) }
        }
        val ivPic = ImageView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(SizeUtil.dp2pxInt(66f), SizeUtil.dp2pxInt(66f))
                .apply {
                    topMargin = SizeUtil.dp2pxInt(9f)
                    rightMargin = SizeUtil.dp2pxInt(9f)
                }
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val ivClose = ImageView(this).apply {
            layoutParams =
                RelativeLayout.LayoutParams(SizeUtil.dp2pxInt(22f), SizeUtil.dp2pxInt(22f))
                    .apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT) }
            setImageResource(R.drawable.ic_upload_close)
            // Removes this thumbnail's container from llContainer, which shifts later thumbnails
            // down and re-shows the add view below four.
            setOnClickListener {
                ThrottleUtil.freezeView(it)
                val layout = it.parent as RelativeLayout
                (layout.parent as LinearLayout).removeView(layout)
                updateAddPicState()
            }
        }
        container.addView(ivPic)
        container.addView(ivClose)
        return container
    }

    /**
     * Subtracts the one non-picture child, e.g. three children mean two pictures.
     */
    private fun getPicCount(): Int {
        return binding.llContainer.childCount - 1
    }

    private fun updateAddPicState() {
        // Hides the add view at four pictures, which caps attachments at four; removing any
        // thumbnail brings it back.
        binding.ivAddPic.visibility = if (getPicCount() >= 4) View.GONE else View.VISIBLE
    }


    private fun commiteEqumentInfo() {
        equipmentRegist()
    }

    /**
     * Posts device details under setting together with the user's fullname. The result is only
     * logged, and exceptions while building the request are printed and otherwise ignored.
     */
    fun equipmentRegist() {
        try {
            val sdkVersion = Build.VERSION.SDK_INT
            val manufacturere = Build.BRAND
            val model = Build.MODEL
            val jsonObject = UserDataManager.getInstance().pushToken
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["deviceToken"] = UserDataManager.getInstance().regDeviceId
            map["pushToken"] = jsonObject
            map["pushDeviceToken"] = UserDataManager.getInstance().pushDeviceToken
            map["bundleId"] = "com.taldaro.reader"
            map["appVersion"] = "2.7.6"
            map["osType"] = "Android"
            // SDK level as text, e.g. 33 becomes "33".
            map["osVersion"] = "" + sdkVersion
            // Brand and model joined by one space.
            map["deviceName"] = "$manufacturere $model"
            val params: MutableMap<String, Any> = mutableMapOf()
            params["fullname"] = UserDataManager.getInstance().fullName
            params["setting"] = map
            ApiHelper.commitEqumentData(params).subscribe(object :
                CustomObserver<String>(this, false) {
                override fun onSuccess(t: String) {
                    Log.i("ssssss", "设备资料上传成功")
                }

                override fun onFailure(view: IBaseView?, errorMessage: String) {
                    super.onFailure(view, errorMessage)
                    Log.i("ssssss", "设备资料上传失败")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
