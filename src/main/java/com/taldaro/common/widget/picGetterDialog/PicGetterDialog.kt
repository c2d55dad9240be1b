/*
 * Supplies the layout and click handling for a picture-source dialog built on BasePicGetterDialog.
 * The camera and gallery entries each show a PermissionNotifyDialog with a permission description
 * and pass it openCamera or openGallery as its listener. The cancel entry reports a cancel and
 * then dismisses.
 */
package com.taldaro.common.widget.picGetterDialog

import android.app.Dialog
import com.taldaro.common.R
import com.taldaro.common.widget.ViewHolder
import com.taldaro.common.widget.dialog.PermissionNotifyDialog

class PicGetterDialog : BasePicGetterDialog() {

    override val layoutId: Int
        get() = R.layout.dialog_pic_getter

    override fun convertView(holder: ViewHolder, dialog: Dialog?) {
        holder.setOnClickListener(R.id.camera_tv) {
            try {
                // If building or showing the notice throws, for example when a !! on context or
                // fragmentManager fails, the catch opens the camera directly instead.
                PermissionNotifyDialog.newInstance()
                    .setContext(context!!)
                    .setPermissionType(3)
                    .setPermissionDesc(getString(R.string.camara_store_permission_desc))
                    .setOnViewListener { openCamera() }
                    .show(fragmentManager!!)
            } catch (e: java.lang.Exception) {
                openCamera()
            }
        }
        holder.setOnClickListener(R.id.gallery_tv) {
            try {
                PermissionNotifyDialog.newInstance()
                    .setContext(context!!)
                    .setPermissionType(1)
                    .setPermissionDesc(getString(R.string.access_album_permission_desc))
                    .setOnViewListener { openGallery() }
                    .show(fragmentManager!!)
            } catch (e: java.lang.Exception) {
                openGallery()
            }
        }
        holder.setOnClickListener(R.id.cancel_tv) {
            // Cancel acts only while the underlying Dialog exists, and onCancel receives that
            // Dialog before dismiss runs.
            this@PicGetterDialog.dialog?.let {
                onCancel(it)
                dismiss()
            }
        }
    }

}
