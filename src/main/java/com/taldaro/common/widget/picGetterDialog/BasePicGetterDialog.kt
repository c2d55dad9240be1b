/*
 * A bottom, full-width dialog whose subclass layout calls openCamera or openGallery. The chosen
 * app returns through onActivityResult, which turns the result into a file path, decodes it,
 * reports success, failure or cancel to the listener, and then dismisses. The camera file is kept
 * in mCameraFile between the request and its result, and gallery picks are copied into the cache
 * directory, so both routes end with a file path.
 */
package com.taldaro.common.widget.picGetterDialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taldaro.common.widget.ViewHolder
import java.io.File

/**
 * 选图弹窗基类：拍照或从相册选择，结果经 OnPicGetterListener 返回图片和文件路径
 */
abstract class BasePicGetterDialog : DialogFragment() {

    abstract val layoutId: Int

    abstract fun convertView(holder: ViewHolder, dialog: Dialog?)

    private var mListener: OnPicGetterListener? = null
    /**
     * Target of the last camera request, read back when its result arrives.
     */
    private var mCameraFile: File? = null

    fun setOnPicGetterListener(listener: OnPicGetterListener) {
        mListener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        convertView(ViewHolder(view), dialog)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * 拍照，照片存到应用缓存目录
     */
    protected fun openCamera() {
        try {
            val ctx = requireContext()
            // Uses the external cache if there is one, else the internal cache; the timestamp
            // gives each shot a new file.
            val file = File(ctx.externalCacheDir ?: ctx.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            mCameraFile = file
            // The authority must match a FileProvider declared for this package, or this throws
            // and the failure is reported.
            val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Any error here, such as no camera app, is reported through onFailure instead.
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: Exception) {
            mListener?.onFailure(e.message)
        }
    }

    /**
     * 从相册选择
     */
    protected fun openGallery() {
        try {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
        } catch (e: Exception) {
            mListener?.onFailure(e.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the picker or camera without a result counts as a cancel and closes the
        // dialog.
        if (resultCode != Activity.RESULT_OK) {
            mListener?.onCancel()
            dismissAllowingStateLoss()
            return
        }
        try {
            // Unknown request codes return early and leave the dialog open.
            val path = when (requestCode) {
                REQUEST_CAMERA -> mCameraFile?.absolutePath
                REQUEST_GALLERY -> data?.data?.let { uri ->
                    // copy the picked image to a file, so callers always get a file path
                    val ctx = requireContext()
                    val file = File(ctx.cacheDir, "gallery_${System.currentTimeMillis()}.jpg")
                    // Streams the picked content into the new file and closes both streams.
                    ctx.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    file.absolutePath
                }
                else -> return
            }
            if (path == null) {
                // A fixed message covers results that carry no usable path, such as a gallery
                // result with no data.
                mListener?.onFailure("获取图片失败")
            } else {
                // Decodes the whole file at full size into one Bitmap.
                mListener?.onSuccess(BitmapFactory.decodeFile(path), path)
            }
        } catch (e: Exception) {
            mListener?.onFailure(e.message)
        }
        // Reached after success or any caught failure, so the dialog closes either way; the
        // state-loss variant avoids an error if the host's state is already saved.
        dismissAllowingStateLoss()
    }

    /**
     * A back key or outside tap on the dialog is reported as a cancel too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mListener?.onCancel()
    }

    companion object {
        /**
         * These codes only tell the two requests apart in onActivityResult.
         */
        private const val REQUEST_CAMERA = 0x101
        private const val REQUEST_GALLERY = 0x102
    }
}
