/*
 * Shows a screen where the user types a question, attaches up to four gallery pictures and
 * publishes it, with a list of questions fetched from the server shown below. Tapping the
 * add-picture icon shows a permission notice, then requests permissions, opens the gallery, and
 * onActivityResult inserts a thumbnail container tagged with the file path into containerLl.
 * Publishing reads those tags, runs uploadPic off the main thread to get binary ids, then
 * uploadUserQuestion posts the text with the ids and clears the form. containerLl's children are
 * shared state: every child except one trailing non-picture child is a picture container, and
 * getPicCount relies on that.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.taldaro.common.utils.CheckFastClickUtil
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.MyQuestionAdapter
import com.taldaro.chinafundnews.databinding.ActivityWantToAskBinding
import com.taldaro.chinafundnews.entity.QuestionBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.MultipartUtility
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ThrottleUtil
import com.taldaro.common.utils.handleScroll
import com.taldaro.common.widget.dialog.PermissionNotifyDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 我要提问
 */
class WantToAskActivity : BaseListActivity<QuestionBean, ActivityWantToAskBinding>() {

    override fun getViewBinding() = ActivityWantToAskBinding.inflate(layoutInflater)

    override fun getAdapter() = MyQuestionAdapter()

    /**
     * The page and loading flags are ignored; every call fetches the full question list and hands
     * it to showData.
     */
    override fun loadData(page: Int, isShowLoading: Boolean, isShowProgress: Boolean) {
        ApiHelper.getAllQuestions()
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<List<QuestionBean>>(this, false, false) {
                override fun onSuccess(t: List<QuestionBean>) {
                    // The first item's modDate is stored on the user singleton, and the emptiness
                    // check avoids indexing an empty list.
                    if (t.isNotEmpty()) {
                        UserInfo.getInstance().questionModDate = t[0].modDate
                    }
                    showData(page, t)
                }
            })
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("我要提问")
        initMyQuestion(null)
    }

    override fun initListener() {
        binding.apply {
            inputEt.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Only shows the length against 300; for example 12 characters displays
                    // "12/300". Nothing here enforces the limit.
                    binding.wordCountTv.text = "${s?.length ?: 0}/300"
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // The keyboard's Send action reuses the publish button's click handler, so both paths
            // run the same checks. Returning false leaves the event unconsumed.
            inputEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    binding.publishBtn.performClick()
                }
                false
            }
            inputEt.handleScroll()
            addPicIv.setOnClickListener {
                if (CheckFastClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                // The explanation dialog comes first, and permissions are requested only from its
                // view listener.
                PermissionNotifyDialog.newInstance()
                    .setContext(this@WantToAskActivity)
                    .setPermissionType(1)
                    .setPermissionDesc(getString(R.string.access_album_permission_desc))
                    .setOnViewListener {
                        applyImageAndVideoPermission()
                    }
                    .show(supportFragmentManager)
            }
            // Recomputed on any layout change of the container, so additions and removals both
            // update the hint; two thumbnails show "2/4".
            containerLl.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                hintTv.text = "${getPicCount()}/4"
            }
            publishBtn.setOnClickListener {
                val content = inputEt.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    showToast("请先写下您的问题")
                    return@setOnClickListener
                }
                // The length is checked after trimming, so "  abcd  " is rejected.
                if (content.length < 5) {
                    showToast("提问内容不能少于5个字")
                    return@setOnClickListener
                }
                val paths = arrayListOf<String>()
                if (getPicCount() > 0) {
                    // The first getPicCount children are picture containers whose tags hold the
                    // local paths set when a picture was picked, so this keeps their on-screen
                    // order.
                    for (i in 0 until getPicCount()) {
                        paths.add((containerLl.getChildAt(i) as RelativeLayout).tag as String)
                    }
                }
                // uploadPic does blocking compression and network calls, so it is wrapped in an
                // Observable and ioToMain runs it on an IO thread. An exception goes to onError
                // and reaches onFailure below.
                Observable.create(ObservableOnSubscribe<List<String>> {
                    try {
                        it.onNext(uploadPic(paths))
                        it.onComplete()
                    } catch (e: Exception) {
                        it.onError(e)
                    }
                }).compose(SchedulerUtil.ioToMain())
                    .subscribe(object : CustomObserver<List<String>>(
                        this@WantToAskActivity,
                        false,
                        false,
                        "",
                        false,
                        false
                    ) {
                        override fun onSuccess(t: List<String>) {
                            // The ids come back in the same order as the paths.
                            uploadUserQuestion(content, t)
                        }

                        override fun onFailure(view: IBaseView?, s: String) {
                            showToast("上传图片失败")
                        }
                    })
            }
        }

    }

    /**
     * Posts the question text and uploaded ids, and shows "发布中..." while the request runs. On
     * success it reloads the list and resets the input and thumbnails.
     */
    fun uploadUserQuestion(content: String, picPath: List<String>) {
        ApiHelper.publishQuestions(content, picPath)
            .subscribe(object :
                CustomObserver<QuestionBean>(this, false, true, "发布中...") {
                override fun onSuccess(t: QuestionBean) {
                    showToast("提问成功！")
                    refreshData()
                    binding.inputEt.setText("")
                    if (getPicCount() > 0) {
                        // The range bound is evaluated once, and index 0 is removed on each pass,
                        // so every picture goes while the trailing child stays. With three
                        // pictures, three removals leave childCount at 1 and the add icon visible
                        // again.
                        for (i in 0 until getPicCount()) {
                            binding.containerLl.removeViewAt(0)
                            updateAddPicState()
                        }
                    }
                }

                override fun onFailure(view: IBaseView?, s: String) {
                    showToast(s)
                }
            })
    }

    override fun showData(page: Int, list: List<QuestionBean>?) {
        super.showData(page, list)
        // Every data load also refreshes the visibility of the question section.
        initMyQuestion(list)
    }

    /**
     * The title and list are hidden when there is nothing to show, and handleView passes null so
     * both start hidden until data arrives.
     */
    private fun initMyQuestion(list: List<QuestionBean>?) {
        if (list.isNullOrEmpty()) {
            binding.myQuestionTitleFl.visibility = View.GONE
            mRecyclerView?.visibility = View.GONE
        } else {
            binding.myQuestionTitleFl.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    private fun selectPhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(intent, 1)
    }

    fun applyImageAndVideoPermission() {
        val permissionList = ArrayList<String>()
        // On API 33 and above, media read permissions go through Acp, which shows its own denied
        // dialog. Older versions use PermissionUtil, and the gallery opens only when that call
        // returns true.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
            Acp.getInstance(this).request(
                AcpOptions.Builder()
                    .setPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .setDeniedMessage(getString(R.string.store_permission_deny_desc))
                    .setDeniedCloseBtn("确定")
                    .setDeniedSettingBtn("设置")
                    .setShowDeniedDialog(true).build(this),
                object : AcpListener {
                    override fun onGranted() {
                        selectPhoto()
                    }

                    // A denial is only logged; no picture flow continues.
                    override fun onDenied(permissions: MutableList<String>?) {
                        LogUtil.d("", "")
                    }

                }
            )
        } else {
            if (!PermissionUtil.requestReadWritePermissions(this)) return
            selectPhoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Any exception while resolving the path or building the thumbnail is swallowed, so a
            // failed pick just adds nothing.
            runCatching {
                if (data != null && data.data != null && data.dataString != null) {
                    var localFileName: String? = null
                    if (data.dataString!!.contains("content")) {
                        localFileName = getRealPathFromURI(data.data!!)
                    }
                    if (localFileName == null) {
                        localFileName = data.dataString!!.replace("file://", "")
                    }

                    val container = createImgContainer()
                    val imgView: ImageView = container.getChildAt(0) as ImageView
                    GlideUtil.loadUrl(
                        this,
                        imgView,
                        localFileName,
                        RoundedCorners(SizeUtil.dp2pxInt(6f))
                    )
                    // The publish handler reads this tag as the path to upload.
                    container.tag = localFileName
                    // Inserting at index getPicCount places the picture just before the trailing
                    // child; with two pictures (childCount 3) it goes in at index 2.
                    binding.containerLl.addView(container, getPicCount())
                    updateAddPicState()
                }
            }
        }
    }


    /**
     * With no cursor, the URI's own path is used. Otherwise the DATA column of the first row is
     * read, and use closes the cursor.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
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
     * Builds a 75dp box holding a 66dp image inset 9dp from the top and right, plus a 22dp close
     * icon pinned to the top-right corner. clipChildren is off so the overlapping icon is not cut.
     */
    private fun createImgContainer(): RelativeLayout {
        val container = RelativeLayout(this)
        container.clipChildren = false

        val containerLp =
            LinearLayout.LayoutParams(SizeUtil.dp2pxInt(75f), SizeUtil.dp2pxInt(75f))
        containerLp.rightMargin = SizeUtil.dp2pxInt(3f)
        container.layoutParams = containerLp

        val imgView = ImageView(this)
        val imgLp =
            RelativeLayout.LayoutParams(SizeUtil.dp2pxInt(66f), SizeUtil.dp2pxInt(66f))
        imgLp.topMargin = SizeUtil.dp2pxInt(9f)
        imgLp.rightMargin = SizeUtil.dp2pxInt(9f)
        imgView.layoutParams = imgLp
        imgView.scaleType = ImageView.ScaleType.FIT_XY

        val closeImgView = ImageView(this)
        val params =
            RelativeLayout.LayoutParams(SizeUtil.dp2pxInt(22f), SizeUtil.dp2pxInt(22f))
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        closeImgView.layoutParams = params
        closeImgView.setImageResource(R.drawable.ic_upload_close)
        // The close icon removes its own container from containerLl and refreshes the add icon,
        // and freezeView guards against repeated taps.
        closeImgView.setOnClickListener {
            ThrottleUtil.freezeView(it)
            val container = it.parent as RelativeLayout
            val rootContainer = container.parent as LinearLayout
            rootContainer.removeView(container)
            updateAddPicState()
        }

        container.addView(imgView)
        container.addView(closeImgView)
        return container
    }

    fun getPicCount(): Int {
        // Assumes exactly one child of containerLl is not a picture container.
        return binding.containerLl.childCount - 1
    }


    private fun updateAddPicState() {
        // The add icon hides once four pictures are attached.
        binding.addPicIv.visibility = if (getPicCount() >= 4) View.GONE else View.VISIBLE
    }

    /**
     * Returns the binary ids of pictures processed so far. A compression failure stops the loop
     * early. A non-200 response or an exception is logged and rethrown.
     */
    fun uploadPic(imagePaths: List<String>): List<String> {
        // Ids are added in the same order as the paths.
        val destPath = ArrayList<String>()
        if (imagePaths.isEmpty()) {
            return destPath
        }

        kotlin.runCatching {
            for (path in imagePaths) {
                val time = System.currentTimeMillis()
                val imageName = "feedback${time}.jpg";

                // The id shares the file name's timestamp and is both sent as the binaryId form
                // field and returned to the caller.
                val imageId = "${UserDataManager.getInstance().userName}feedback${time}:avatar"
                // The file part below is read from the local cache folder under imageName, the
                // same name handed to compression here.
                if (!BitmapUtil.compressImageByFileName(path, imageName)) {
                    showToast("上传图片失败")
                    return destPath
                }

                val token = UserDataManager.getInstance().userToken;
                val headers = HashMap<String, String>()
                // Each request carries the user's bearer token and the site id as headers.
                headers["Authorization"] = "Bearer $token"
                headers["siteId"] = Config.SITE_ID
                val multipartUtility =
                    MultipartUtility(
                        Config.BASE_URL + "core/api/uploadSingle",
                        "UTF-8",
                        headers
                    )
                multipartUtility.addFormField("binaryId", imageId)
                val file = File(LocalCache.SDPATH + "/stcn/ImgCach/$imageName")
                multipartUtility.addFilePart("file", file)
                // finish returns the HTTP status code, and anything other than 200 aborts the loop
                // by throwing.
                val response = multipartUtility.finish()
                if (response != 200) {
                    LogUtil.e("uploadPic", "上传图片失败");
                    throw IllegalStateException("上传图片失败")
                }
                destPath.add(imageId)
            }
            if (Config.DEBUG) {
                for (path in destPath) {
                    LogUtil.i("图片地址", path)
                }
            }
        }.onFailure {
            // Rethrowing sends the failure to the caller, which in the publish flow becomes the
            // Observable's onError.
            LogUtil.e("uploadPic", "图片上传异常，${it.message}");
            it.printStackTrace()
            throw it
        }

        return destPath
    }
}
