/*
 * Converts between Bitmap, byte arrays and Drawable, saves a bitmap as JPEG to an app-specific
 * pictures folder and to the shared media store, shrinks images by JPEG quality or by decode
 * sampling, and recycles bitmaps. The conversion helpers chain one another; for example,
 * drawable2Bytes runs drawable2Bitmap and then bitmap2Bytes. They mostly answer null input with
 * null rather than throwing. compressImageByFileName decodes through getSmallBitmap, which sizes
 * its decode with calculateInSampleSize. compressImage recycles the bitmap it is given, so the
 * caller must not draw or reuse that bitmap afterwards.
 */
package com.taldaro.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.taldaro.common.base.BaseApplication

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.roundToInt

/**
 * Bitmap操作辅助类
 */

object BitmapUtil {

    // ---------------- bitmap <-> bytes ---------------
    /**
     * 把Bitmap对象，转成 字节数据
     * @param bitmap
     * @return
     */
    fun bitmap2Bytes(
        bitmap: Bitmap?, format: CompressFormat = CompressFormat.PNG,
        quality: Int = 100,
    ): ByteArray? {
        if (bitmap == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        // With the default PNG format the quality argument is ignored because PNG is lossless;
        // only JPEG or WEBP make quality matter.
        bitmap.compress(format, quality, baos)
        return baos.toByteArray()
    }

    /**
     * 字节数组转Bitmap对象
     * @param bytes
     * @return
     */
    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? {
        // An empty array returns null without decoding, and bytes the decoder cannot read also
        // yield null.
        return if (bytes == null || bytes.size == 0) {
            null
        }
        else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    // ------------------ bitmap <-> drawable -------------------
    /**
     * drawable 转换成 bitmap
     * @param drawable
     * @return
     */
    fun drawable2Bitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        // 取 drawable 的长宽
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Drawables without an intrinsic size, such as a plain color drawable that reports -1,
        // yield null instead of reaching createBitmap, which rejects sizes of zero or less.
        if (w <= 0 || h <= 0) return null
        // 取 drawable 的颜色格式
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888
        else Bitmap.Config.RGB_565
        // 建立对应 bitmap
        val bitmap = Bitmap.createBitmap(w, h, config)
        // 建立对应 bitmap 的画布
        val canvas = Canvas(bitmap)
        // The bounds must cover the whole bitmap or draw would paint only part of it. This also
        // leaves the drawable's bounds changed for any other user of it.
        drawable.setBounds(0, 0, w, h)
        // 把 drawable 内容画到画布中
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * drawable 转换成 bitmap bytes
     * @param drawable
     * @return
     */
    fun drawable2Bytes(drawable: Drawable?): ByteArray? {
        if (drawable == null) {
            return null
        }
        // The output is PNG from the bitmap2Bytes defaults, and null when drawable2Bitmap gives
        // null.
        return bitmap2Bytes(drawable2Bitmap(drawable))
    }

    /**
     * bytes转换成 Drawable
     * @param bytes
     * @return
     */
    fun bytes2Drawable(bytes: ByteArray?): Drawable? {
        if (bytes == null) {
            return null
        }
        // An empty or undecodable array comes out of bytes2Bitmap as null and is returned as null.
        return bitmap2Drawable(bytes2Bitmap(bytes))
    }

    /**
     * Bitmap对象转成Drawable
     * @param bitmap
     * @return
     */
    fun bitmap2Drawable(bitmap: Bitmap?): Drawable? {
        if (bitmap == null) {
            return null
        }
        return BitmapDrawable(bitmap)
    }

    //---------------------- 保存 bitmap 图片到SD -------------------
    /**
     * 保存文件至相册
     * @param context
     * @param bitmap bitmap数据
     * @param bitmapName 文件名
     * @return
     */
    fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap?,
        bitmapName: String = System.currentTimeMillis().toString(),
    ): Boolean {
        if (bitmap == null) {
            return false;
        }
        // 首先保存图片
        val path = BaseApplication
            .instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Images go into a sysImage folder under the app's external pictures directory; mkdir
        // creates only that last folder level.
        val file = File(path?.path, "sysImage")
        if (!file.exists()) {
            // 在指定的文件夹中创建文件
            file.mkdir()
        }
        var fileName = "$bitmapName.jpg"
        val targetFile = File(file, fileName)
        try {
            // The full-quality JPEG is always written to the private file first, and both branches
            // below then register or copy it in the media store.
            val fos = FileOutputStream(targetFile)
            bitmap.compress(CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // From Android 11 on, the media store row is placed under DCIM through RELATIVE_PATH
            // and the JPEG is compressed again into a stream opened on that row. If insert returns
            // null, the file Uri of the private copy is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val outputStream: OutputStream?
                val values = ContentValues();
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                values.put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                );
                val uri = context
                    .contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                outputStream =
                    context.contentResolver.openOutputStream(uri ?: Uri.fromFile(targetFile));
                if (outputStream != null) {
                    bitmap.compress(CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                }
                // The update writes the same values once more, to the new row or to the file Uri
                // fallback.
                context
                    .contentResolver
                    .update(uri ?: Uri.fromFile(targetFile), values, null, null);
            }
            else {
                // Before Android 11 no second copy is written; the row only points at the private
                // file through the DATA column.
                val values = ContentValues();
                values.put(MediaStore.Images.Media.DATA, targetFile.absolutePath);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                val uri = context.contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                context
                    .contentResolver
                    .update(uri ?: Uri.fromFile(targetFile), values, null, null);
            }
            return true
        }
        catch (e: Exception) {
            // Any exception during file writing or media store calls is printed and reported as
            // false.
            e.printStackTrace()
            return false;
        }

    }


    /**
     * Bytes[]转换为Bitmap对象
     * @param bytes
     * @return
     */
    fun bytesToBitmap(bytes: ByteArray): Bitmap? {
        // Unlike bytes2Bitmap, this takes a non-null array and passes even an empty one to the
        // decoder, which then returns null.
        val size = bytes.size
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, size)
        return bitmap
    }

    /**
     * Bitmap对象转换为byte[]
     * @param bitmap
     * @return
     */
    fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // This always uses JPEG at quality 100, whereas bitmap2Bytes defaults to PNG, so any
        // transparency is lost here.
        bitmap.compress(CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        return bytes
    }

    /**
     * 质量压缩：
     * 图片压缩算法是将一张较大的图片转换为一张较小的位图，
     * 如果想生成指定大小的位图就需要用到第三种压缩比较合适，用法如下：
     * 设置允许最大内存
     * @param bitmap
     * @param limitK 限制压缩大小 单位：K
     * @return
     */
    fun compressImage(bitmap: Bitmap, limitK: Int): ByteArray {
        // limitK is in KB with integer division: 2047 bytes counts as 1 KB. Tries quality 100,
        // then 90, 80 and so on until the result fits or quality 0 has been tried.
        var limit = limitK
        val baos = ByteArrayOutputStream()
        bitmap.compress(CompressFormat.JPEG, 100, baos)
        var options = 90
        // Example: with limitK 100, a 150 KB first result (150 > 100) triggers a retry at quality
        // 90, and if that yields 95 KB the loop stops. If even quality 0 is too large, the loop
        // ends with options at -10 and returns that last result.
        while (baos.toByteArray().size / 1024 > limit && options >= 0) {
            // reset discards the earlier output so each pass measures only the current quality.
            baos.reset()
            bitmap.compress(CompressFormat.JPEG, options, baos)
            options -= 10
        }
        val byteArray = baos.toByteArray()
        // recycle bitmap
        recycleBitmap(bitmap)
        return byteArray
    }


    /**
     * 回收未被回收的 bitmap
     * @param bitmaps
     */
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        bitmaps
            .forEach {
                // Null entries and bitmaps that are already recycled are skipped, so passing the
                // same bitmap twice is harmless.
                if (it != null && !it.isRecycled) {
                    it.recycle()
                }
            }
    }

    /**
     * 通过文件名压缩统一质量
     *
     * @param filePath 图片的路径
     * @param filename 压缩后图片的名字
     * @return 是否压缩成功
     */
    fun compressImageByFileName(filePath: String?, filename: String): Boolean {

        // Nothing is written when LocalCache.SdCardFreeSpace() reports less than 50.
        if (50 > LocalCache.SdCardFreeSpace()) {
            return false
        }

        // mkdirs creates the whole cache folder chain under LocalCache.SDPATH when it is missing.
        val tempFile = File(LocalCache.SDPATH + "/stcn/ImgCach/")
        if (!tempFile.exists()) {
            tempFile.mkdirs()
        }

        val file = File(LocalCache.SDPATH + "/stcn/ImgCach/" + filename) //创建临时文件
        try {

            // A path that cannot be decoded returns false before the output file is touched.
            val mybitmap = getSmallBitmap(filePath) ?: return false //按尺寸压缩方法进行压缩

            if (!file.exists()) {
                file.getParentFile()
                    .mkdirs(); //如果文件的父目录不存在，调用mkdirs(),创建父目录。调用createNewFile创建文件时，不会自动递归调用创建父目录。
            }
            else {
                // An existing file with the same name is removed before the new JPEG is written.
                file.delete()
            }
            val out = FileOutputStream(file)
            //不管源格式是什么压缩都输出成JPEG，质量50
            mybitmap.compress(CompressFormat.JPEG, 50, out)

            out.close()

            // Success means the JPEG was written and the stream closed without any exception.
            return true
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * 按尺寸压缩
     *
     * @param filePath
     * @return
     */
    fun getSmallBitmap(filePath: String?): Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 400, 400)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The second pass decodes with the chosen sample size and returns null when the path is
        // null or missing, or is not an image.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        return bitmap
    }


    /**
     * Picks the smaller of the rounded height and width ratios, so the side nearer its target is
     * not shrunk far below it. Example: a 1200x900 image against 400x400 gives heightRatio
     * round(2.25) = 2 and widthRatio round(3.0) = 3, so the result is 2. The decoder rounds values
     * that are not powers of two down to a power of two, so a 3 would act as 2.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // If neither side exceeds its target, or a failed bounds decode left both sizes at -1, the
        // value stays 1, meaning no downscaling. A 500x500 image would also get round(1.25) = 1.
        if (height > reqHeight || width > reqWidth) {
            val heightRatio: Int = (height * 1.0f / reqHeight).roundToInt()
            val widthRatio: Int = (width * 1.0f / reqWidth).roundToInt()
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }
}
