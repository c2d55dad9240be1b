/*
 * Decides from a permission type and the current grants whether to explain a permission before
 * running an action, or to run the action at once. Callers chain the setters and set the context
 * before show, because every check treats a missing context as not granted. show dispatches on the
 * type through isShowPermissionDialog. It then either invokes the action directly or builds a
 * CommonDialog that shows the description and runs the action on confirm.
 */
package com.taldaro.common.widget.dialog

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.taldaro.common.R
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.SizeUtil

/**
 * 权限通知Dialog
 */
class PermissionNotifyDialog {

    private var mContext: Context? = null
    private var mListener: (() -> Unit)? = null
    private var mPermissionType:Int = 0
    private var mPermissionDesc:String = ""

    @LayoutRes
    private var mLayoutId: Int = R.layout.dialog_permission_notify

    fun setContext(context: Context):PermissionNotifyDialog{
        mContext = context
        return this
    }

    fun setOnViewListener(listener: () -> Unit): PermissionNotifyDialog {
        this.mListener = listener
        return this
    }

    fun setPermissionType(type:Int): PermissionNotifyDialog {
        this.mPermissionType = type
        return this
    }

    fun setPermissionDesc(message:String): PermissionNotifyDialog {
        this.mPermissionDesc = message
        return this
    }

    fun show(manager:FragmentManager){
        // When no dialog is needed the action runs immediately and nothing is shown, so the
        // listener fires on both paths.
        if(!isShowPermissionDialog()){
            mListener?.invoke()
            return
        }
        CommonDialog.newInstance().setLayoutId(mLayoutId)
            .setOnViewListener { holder, dialog ->
                val titleTv = holder.getView(R.id.title_tv) as TextView?
                titleTv?.text = mPermissionDesc
                val confirmTv = holder.getView(R.id.confirm_tv) as TextView?
                val cancelTv = holder.getView(R.id.cancel_tv) as TextView?
                confirmTv?.setOnClickListener { mListener?.invoke();dialog?.dismiss() }
                cancelTv?.setOnClickListener { dialog?.dismiss() }
            }.setViewParams(SizeUtil.dp2px(250f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            .setDimAmount(0.3f)
            .setOutsideCancelable(false)
            .show(manager)
    }

    private fun isShowPermissionDialog():Boolean{
        var isShowDialog = false
        // Types other than the two constants leave the result false, so show runs the action
        // without asking.
        when(mPermissionType){
            MEDIA_TYPE ->{
                isShowDialog = !hasMediaPermission()
            }
            CAMARA_AND_STORE_TYPE ->{
                isShowDialog = !hasCamaraAndStorePermission()
            }
        }
        return isShowDialog
    }

    private fun hasMediaPermission(): Boolean {
        // On API 33 and up the media read permissions are checked; below that the storage pair
        // stands in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mContext == null) return false
            return PermissionUtil.isPermissionGranted(mContext!!, *MEDIA_PERMISSIONS)
        }
        //android 13以下用存储器权限
        return hasStorePermission()
    }

    private fun hasStorePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext == null) return false
            return PermissionUtil.isPermissionGranted(mContext!!, *STORE_PERMISSIONS)
        }
        // Before API 23 permissions are granted at install, so storage counts as held.
        return true
    }

    private fun hasCamaraAndStorePermission(): Boolean{
        if (mContext == null) return false
        // Camera must be granted and media or storage too; for example, camera granted but media
        // denied on API 33 still shows the dialog.
        return PermissionUtil.isPermissionGranted(mContext!!, *CAMERA_PERMISSION) && hasMediaPermission()
    }

    companion object {

        const val MEDIA_TYPE = 1
        /**
         * These values are matched in isShowPermissionDialog; 3 covers camera plus media or
         * storage.
         */
        const val CAMARA_AND_STORE_TYPE = 3

        /**
         * These two strings form MEDIA_PERMISSIONS, which is checked only on API 33 and up.
         */
        const val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
        const val READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO"

        private val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)

        private val STORE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private val MEDIA_PERMISSIONS = arrayOf(
            READ_MEDIA_IMAGES,
            READ_MEDIA_VIDEO
        )

        fun newInstance(): PermissionNotifyDialog {
            return PermissionNotifyDialog()
        }
    }
}
