/*
 * A full-screen viewer that takes a list of image URLs and a starting index from its Intent, shows
 * one image per ViewPager page, and lets the user save a page's image to the gallery with a long
 * press. The companion's startActivity writes both extras, and refreshData reads them back,
 * installs MyPagerAdapter and keeps the "n/total" counter in step with the selected page. The
 * adapter loads each page with Glide and caches the bitmap by position. Saving can only succeed
 * after that page's bitmap has arrived in the cache. The save then runs through a one-shot
 * Observable that reports the outcome as a toast.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityPhotoViewBinding
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.dialog.PermissionNotifyDialog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.Serializable

// The views of activity_photo_view, reached through the screen's binding under the names the code uses.
private val PhotoViewActivity.imgCount get() = binding.imgCount
private val PhotoViewActivity.photoViewpager get() = binding.photoViewpager

class PhotoViewActivity : BaseActivity<ActivityPhotoViewBinding>() {

    override fun initBar() {
        StatusBarUtil.darkMode(this, dark = false)
    }

    /**
     * Stays null if the extra is missing or is not a list, and in that case refreshData finishes
     * the activity.
     */
    private var mPics: MutableList<String>? = null

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun getViewBinding(): ActivityPhotoViewBinding =
        ActivityPhotoViewBinding.inflate(layoutInflater)

    override fun refreshData() {
        // The as? cast gives null instead of throwing when the extra is absent or has the wrong
        // type; the element type is not checked.
        mPics = intent.getSerializableExtra(PICS) as? MutableList<String>
        val curPos = intent.getIntExtra(CUR_POS, 0)

        mPics?.let {
            photoViewpager.adapter = MyPagerAdapter(this, it)
            // The page is set before the listener below is attached, so onPageSelected does not
            // fire for it. The next line therefore writes the first counter by hand; for example,
            // a start index of 0 with 4 images gives "1/4".
            photoViewpager.currentItem = curPos
            imgCount.text = "${curPos + 1}/${it.size}"

            photoViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(p0: Int) {
                    imgCount.text = "${p0 + 1}/${it.size}"
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }
            })

            // Because the limit equals the list size, every page is built and starts its Glide
            // load at once, and pages within that range are not destroyed while swiping. This lets
            // mBitmaps fill for all positions as the loads finish.
            photoViewpager.offscreenPageLimit = it.size

        } ?: finish()
    }

    override fun handleView(savedInstanceState: Bundle?) {

    }

    class MyPagerAdapter(val context: PhotoViewActivity, private val imgUrls: MutableList<String>) : PagerAdapter() {

        /**
         * Maps a page position to its loaded bitmap. Entries are written only in onResourceReady
         * and read by doSaveImg, so a page whose load is still pending or has failed has no entry.
         */
        private var mBitmaps: MutableMap<Int, Bitmap?>? = mutableMapOf()

        override fun getCount(): Int {
            return imgUrls.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The object is the page view that instantiateItem returned, which matches the
            // identity test in isViewFromObject.
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.photo_view_page_item, container, false)
            val photoView = view.findViewById<PhotoView>(R.id.photo_view)
            val pb = view.findViewById<ProgressBar>(R.id.pbLoading)
            // The spinner stays visible until Glide reports either ready or failed; onLoadCleared
            // leaves it unchanged.
            pb.visibility = View.VISIBLE
            try {
                // Glide.with(context) ties the request to the activity's lifecycle. A CustomTarget
                // created without size arguments asks for the image at its original size.
                Glide.with(context).asBitmap()
                    .load(imgUrls[position])
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            photoView.setImageBitmap(resource)
                            // Caching the bitmap here is what later makes doSaveImg possible for
                            // this position.
                            mBitmaps?.put(position, resource)
                            pb.visibility = View.GONE
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            pb.visibility = View.GONE
                        }
                    })


            } catch (e: Exception) {
            }

            //长按保存图片
            photoView.setOnLongClickListener {
                showDialog(position)
                true
            }

            // A single tap on the photo, or on the area outside it, closes the viewer.
            photoView.setOnPhotoTapListener { view, x, y ->
                context.finish()
            }
            photoView.setOnOutsidePhotoTapListener {
                context.finish()
            }
            // The inflated view itself serves as the page key returned to the ViewPager.
            container.addView(view)

            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Builds a custom save/cancel dialog that is styled as a full-width sheet at the bottom of
         * the screen.
         */
        private fun showDialog(position: Int) {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val v: View = inflater.inflate(R.layout.dialog_save_pic, null)
            builder.setView(v)
            val globalDialog = builder.create()
            // On API 23 to 28, storage needs a runtime permission, so an explanation dialog is
            // shown first and its listener runs the save. On other API levels the save runs
            // straight away.
            v.findViewById<View>(R.id.tv_save_img).setOnClickListener {
                //低于Android Q版本，需要获取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionNotifyDialog.newInstance()
                        .setContext(context)
                        .setPermissionType(1)
                        .setPermissionDesc(context.getString(R.string.store_permission_desc))
                        .setOnViewListener {
                            doSaveImg(position)
                            globalDialog.dismiss()
                        }
                        .show(context.supportFragmentManager)
                }
                //其余版本无需提示权限，直接保存
                else {
                    doSaveImg(position)
                    globalDialog.dismiss()
                }
            }
            v.findViewById<View>(R.id.tv_cancel).setOnClickListener { globalDialog.dismiss() }
            val window = globalDialog.window
            globalDialog.show()
            // The window reference is taken before show(), and execution stops with an exception
            // if it is null.
            window ?: throw NullPointerException()
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.horizontalMargin = 0f
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            // The transparent background, full width, bottom gravity and zero decor padding let
            // the dialog layout reach the screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
        }

        /**
         * 开始保存
         */
        fun doSaveImg(position: Int) {
            //如果是低于Android Q版本，判断权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // When the permission helper reports false, the method returns without saving and
                // without a toast.
                if (!PermissionUtil.requestReadWritePermissions(context)) {
                    return
                }
            }
            // A position without a cached bitmap, whether still loading or failed, ends with the
            // failure toast.
            if (mBitmaps == null || mBitmaps!![position] == null) {
                ToastUtil.showToast("保存失败")
                return
            }
            val bitmap = mBitmaps!![position]
            if (bitmap != null) {
                // The name is "Image" followed by the current millisecond count, so saves made at
                // different times do not reuse a name.
                val desFileName = "Image" + System.currentTimeMillis()
                // The Observable emits the single Boolean result of saveImageToGallery and then
                // completes. It is composed with SchedulerUtil.ioToMain before the toasts run.
                Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                    val filePath: Boolean =
                        BitmapUtil.saveImageToGallery(context, bitmap, desFileName)
                    emitter.onNext(filePath)
                    emitter.onComplete()
                }).compose(SchedulerUtil.ioToMain())
                    .subscribe(object : CustomObserver<Boolean>(context, false, errorToast = false) {
                        // onNext turns the Boolean into a success or failure toast; onError and
                        // onFailure show the failure toast after calling super.
                        override fun onNext(isSuccess: Boolean) {
                            if (isSuccess) {
                                ToastUtil.showToast("保存成功")
                            } else {
                                ToastUtil.showToast("保存失败")
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            ToastUtil.showToast("保存失败")
                        }

                        override fun onFailure(view: IBaseView?, message: String) {
                            super.onFailure(view, message)
                            ToastUtil.showToast("保存失败")
                        }

                        // Left empty because the result is already handled in onNext.
                        override fun onSuccess(t: Boolean) {
                        }

                    })
            }
        }

    }

    companion object {
        /**
         * These keys are shared by startActivity and refreshData, so the two must match.
         */
        private const val PICS = "pics"
        private const val CUR_POS = "cur_pos"
        /**
         * The cast to Serializable throws ClassCastException when the list's runtime class is not
         * Serializable; an ArrayList works. The index is passed as given.
         */
        fun startActivity(context: Context, pics: MutableList<String>, index: Int) {
            context.startActivity(Intent(context, PhotoViewActivity::class.java)
                .apply {
                    putExtra(PICS, pics as Serializable)
                    putExtra(CUR_POS, index)
                })
        }
    }
}
