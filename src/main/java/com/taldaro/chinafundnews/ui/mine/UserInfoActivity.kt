/*
 * Lets the signed-in user edit nickname and email, change the avatar and log out. Saving runs in
 * two steps: the title bar's right button checks the input and sends it to TextScanModel, and only
 * a passing result reaches commiteUserData. A picked avatar goes through ImageScanModel the same
 * way before uploadAvatar sends it on a background thread and reloads it. Click handlers and async
 * callbacks share state through mNickName, mEmail and mUploadPicPath, so each value must be set
 * before the request whose result reads it.
 */
package com.taldaro.chinafundnews.ui.mine

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensanex.datacollect.DataAnalysisSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityUserInfoBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.mvvm.viewmodel.ImageScanModel
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.MultipartUtility
import com.taldaro.common.utils.RegexUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.ValidationUtil
import com.taldaro.common.widget.picGetterDialog.OnPicGetterListener

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLEncoder

// The views of activity_user_info, reached through the screen's binding under the names the code uses.
private val UserInfoActivity.flUserHeader get() = binding.flUserHeader
private val UserInfoActivity.ivUserHeader get() = binding.ivUserHeader
private val UserInfoActivity.tvEmail get() = binding.tvEmail
private val UserInfoActivity.tvLogout get() = binding.tvLogout
private val UserInfoActivity.tvNickName get() = binding.tvNickName


/**
 * Implements OnPicGetterListener so the picture chooser opened in setChangeUserHeader reports back
 * through onSuccess, onFailure and onCancel.
 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>(), OnPicGetterListener {
    /**
     * Filled from UserDataManager by setAvatar, overwritten by the save click, and read by
     * commiteUserData once the text scan passes.
     */
    private var mNickName = ""
    private var mEmail = ""
    private lateinit var textScanModel: TextScanModel

    //上传图片审核
    private lateinit var imageViewModel: ImageScanModel
    /**
     * Holds the last picked path between onSuccess and the image scan result; uploadAvatar
     * receives this value, not anything from the scan result.
     */
    private var mUploadPicPath = ""

    /**
     * Both models must be created before the observers are registered, because the lateinit fields
     * would throw if read first.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setAvatar()
        //敏感词过滤
        imageViewModel = ImageScanModel(this)
        textScanModel = TextScanModel(this)
        initTextScanModelObserver()
        initImageScanModelObserver()
    }

    /**
     * 邮箱、昵称检测
     */
    private fun initTextScanModelObserver() {
        // Cases are tried in order: failed request, missing data, rejected text; only a result
        // that gets past all three commits the profile.
        textScanModel.getTextScanResult().observe(this) {
            when {
                !it.success -> {
                    showToast(it.msg)
                }
                it.data == null -> {
                    showToast(getString(R.string.request_security_api_error))
                }
                !it.data.isPass -> {
                    showToast(it.data.message)
                }
                else -> {
                    commiteUserData()
                }
            }
        }
    }

    /**
     * 图片审核
     */
    private fun initImageScanModelObserver() {
        // Uses the same order of checks as the text observer, but a passing result uploads the
        // stored mUploadPicPath.
        imageViewModel.getImageScanResult().observe(this) {
            if (!it.success) {
                showToast(it.msg)
            } else {
                when {
                    it.data == null -> {
                        showToast(getString(R.string.request_security_api_error))
                    }
                    !it.data.isPass -> {
                        showToast(it.data.message)
                    }
                    else -> {
                        uploadAvatar(mUploadPicPath)
                    }
                }
            }
        }
    }

    override fun initListener() {
        mTitleBar?.setOnRightClickListener {
            // The nickname is trimmed before counting, so " a " becomes "a", has length 1 and is
            // rejected before the email is checked.
            if (tvNickName.editableText.toString().trim().length < 2) {
                ToastUtil.showToast("昵称最少2个字符", true)
                return@setOnRightClickListener
            }
            // mEmail is overwritten even when the format check below fails; mNickName only changes
            // after both checks pass.
            mEmail = tvEmail.editableText.toString().trim()
            if (!RegexUtil.isEmail(mEmail)) { //邮箱验证
                showToast(getString(R.string.user_input_email_error))
                return@setOnRightClickListener
            }
            mNickName = tvNickName.editableText.toString().trim()
            val params = HashMap<String, String>()
            params["email"] = mEmail
            params["nickname"] = mNickName
            // Nothing is saved here; commiteUserData runs later from the text scan observer.
            textScanModel.textScanManyArgs(params)
        }
        tvLogout.setOnClickListener {
            // The first lambda handles confirm and logs out; the second only closes the dialog.
            DialogUtil.showConfirmDialog(supportFragmentManager, "温馨提示", "您确定退出登录",
                {
                    it?.dismiss()
                    setLogout()
                },
                {
                    it?.dismiss()
                }
            )
        }
        flUserHeader.setOnClickListener { setChangeUserHeader() }
    }

    override fun getViewBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    /*
    编辑头像
    */
    fun setChangeUserHeader() {
        DialogUtil.showPicChooseDialog(supportFragmentManager, this)
    }

    /*
    设置头像
    */
    private fun setAvatar() {
        // The user name is URL-encoded before ":avatar" is added, so "a b" gives the id
        // "a+b:avatar"; uploadAvatar builds its id from the raw name.
        val binaryId = URLEncoder.encode(UserDataManager.instance.getUserName(), "utf-8") + ":avatar"
        val url = String.format(Config.BASE_URL + "uc/api/files/%s", binaryId)
        try {
            // Memory and disk caches are off, so after an upload the same URL loads the new image
            // instead of a cached copy; load errors are swallowed.
            Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.icon_avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivUserHeader)
        } catch (e: Exception) {
        }
        // The stored value falls back from full name to nickname to phone; this unmasked value is
        // what a save sends if the field is unchanged.
        mNickName = UserDataManager.instance.getFullName()
        mEmail = UserDataManager.instance.getUserEmail()
        if (TextUtils.isEmpty(mNickName)) {
            mNickName = UserDataManager.instance.getNickName()
            if (TextUtils.isEmpty(mNickName)) {
                mNickName = UserDataManager.instance.getUserPhone()
            }
        }
        initNickname()
        if (!TextUtils.isEmpty(mEmail)) {
            tvEmail.setText(mEmail)
        } else {
            tvEmail.setText("")
        }
    }

    /**
     * Shows the same fallback order in the field, but masks phone-like values, e.g. "13812345678"
     * becomes "138****5678". runCatching swallows any exception, such as a substring out of range.
     */
    private fun initNickname() {
        runCatching {
            val mUserFullName = UserDataManager.instance.getFullName()
            val mNickname = UserDataManager.instance.getNickName()
            val mPhone = UserDataManager.instance.getUserPhone()

            if (!TextUtils.isEmpty(mUserFullName)) {
                if (ValidationUtil.checkPhoneNumber(mUserFullName)) {
                    tvNickName.setText("${mUserFullName.substring(0, 3)}****${mUserFullName.substring(7, 11)}")
                } else {
                    tvNickName.setText(mUserFullName)
                }

            } else if (!TextUtils.isEmpty(mNickname)) {
                if (ValidationUtil.checkPhoneNumber(mNickname)) {
                    tvNickName.setText("${mNickname.substring(0, 3)}****${mNickname.substring(7, 11)}")
                } else {
                    tvNickName.setText(mNickname)
                }

            } else {
                // The phone branch masks by length rather than checkPhoneNumber: 11 or more
                // characters are masked and anything past the eleventh is dropped; 10 or fewer are
                // shown as-is.
                if (mPhone.length > 10) {
                    tvNickName.setText("${mPhone.substring(0, 3)}****${mPhone.substring(7, 11)}")
                } else {
                    tvNickName.setText(mPhone)
                }

            }
        }
    }

    /*
    退出登录
     */
    fun setLogout() {
        // The loading dialog is closed with loadFinish(false) in every outcome below.
        showLoadingDialog("退出中")
        // registerByVisitor runs inside the Observable; a thrown exception goes to onError as a
        // failed logout.
        Observable.create { emitter: ObservableEmitter<Boolean?> ->
            try {
                emitter.onNext(UserDataManager.instance.registerByVisitor())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<Boolean?>(this, false) {
                override fun onSuccess(isRegisterSuccess: Boolean?) {
                    // A null result counts as failure, just like false.
                    if (isRegisterSuccess == true) {
                        loadFinish(false)
                        showToast("退出登录成功")
                        // The logout event is sent before clearUserData, and the new user id is
                        // read only after clearing.
                        DataAnalysisSdk.logoutEvent(System.currentTimeMillis()) //退出登录时上报
                        UserDataManager.instance.clearUserData()
                        DataAnalysisSdk.setUserID(UserDataManager.instance.getUserNameForToken())//游客登录,重新设置用户ID
                        // These posts tell other screens that the avatar and login state changed
                        // before this screen finishes.
                        LiveEventBus.get<Any>("lebAvatar").post(true)
                        LiveEventBus.get<Any>("LOGIN_SUCCESS_OR_FAILED_KEY")
                            .post("LOGIN_SUCCESS_OR_FAILED_KEY")
                        finish()
                    } else {
                        loadFinish(false)
                        showToast("退出登录失败")
                    }
                }

                override fun onError(e: Throwable) {
                    loadFinish(false)
                    showToast("退出登录失败")
                }
            })
    }

    /*
    上传头像
    */
    private fun uploadAvatar(imagePath: String) {
        // Compresses the picked image to head.jpg, then posts it as multipart with a bearer token
        // and siteId. The file sent is read from a fixed path under LocalCache.SDPATH, not from
        // imagePath.
        Observable.create { emitter: ObservableEmitter<Boolean> ->
            val isSuccess = BitmapUtil.compressImageByFileName(imagePath, "head.jpg")
            if (isSuccess) {
                val token = UserDataManager.instance.getUserToken()

                val binaryId = UserDataManager.instance.getUserName()
                val uploadBinaryId = "$binaryId:avatar"

                val charset = "UTF-8" //参数字符编码
                val headerParams = HashMap<String, String>()
                headerParams["Authorization"] = "Bearer $token"
                headerParams["siteId"] = Config.SITE_ID
                val multipart = MultipartUtility(Config.BASE_URL + "core/api/uploadSingle", charset, headerParams)
                multipart.addFormField("binaryId", uploadBinaryId)
                val uploadFile: File = File(LocalCache.SDPATH + "/stcn/ImgCach/head.jpg")
                multipart.addFilePart("file", uploadFile)
                // Only HTTP 200 counts as success; any other code emits false.
                val response: Int = multipart.finish()
                if (response == 200) {
                    Log.i("TES", "上传头像成功！")
                    emitter.onNext(true)
                } else {
                    Log.i("TES", "上传头像失败：$response")
                    emitter.onNext(false)
                }
            } else {
                emitter.onNext(false)
            }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    if (t) {
                        showToast("上传头像成功！")
                        // setAvatar reloads the image and also resets the nickname and email
                        // fields to stored values, replacing unsaved edits.
                        setAvatar()
                        LiveEventBus.get<Any>("lebAvatar").post(true)
                    } else {
                        showToast("上传头像失败！")
                    }
                }

                // Thrown errors end here with a stack trace and the same failure toast as
                // onNext(false).
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    showToast("上传头像失败！")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Reached only after the text scan passes; on success the same nickname is stored as both full
     * name and nickname.
     */
    private fun commiteUserData() {
        ApiHelper.commitUserData(mNickName, mEmail)
            .subscribe(object : CustomObserver<String>(this, false) {
                override fun onSuccess(bean: String) {
                    UserDataManager.instance.setFullName(mNickName)
                    UserDataManager.instance.setNickName(mNickName)
                    UserDataManager.instance.setUserEmail(mEmail)
                    showToast("资料保存成功")
                    LiveEventBus.get<Any>("lebAvatar").post(true)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    showToast("资料保存失败")
                }
            })
    }

    /**
     * A null or empty path is ignored; the path is stored before the scan starts so that the
     * observer can upload it.
     */
    override fun onSuccess(bitmap: Bitmap?, picPath: String?) {
        if (picPath.isNullOrEmpty()) return
        mUploadPicPath = picPath
        imageViewModel.imageScan(picPath)
    }

    /**
     * Only shows a toast; mUploadPicPath keeps its earlier value.
     */
    override fun onFailure(errorMsg: String?) {
        showToast("头像修改失败")
    }

    override fun onCancel() {
        showToast("取消头像修改")
    }
}
