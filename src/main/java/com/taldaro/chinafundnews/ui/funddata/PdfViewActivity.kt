/*
 * Shows a fund document from a URL: links whose path lacks ".pdf" go to the system browser, and
 * other links show a cached copy or download the file, save it on an IO thread and render it with
 * PdfViewer. The URL comes in as an intent extra set by start and is kept in fileUlr, which the
 * retry handler and both save routines read. isExtraStorePermissionAllow picks the storage mode:
 * true keeps files in LocalCache.PDF_CACHE_DIR, false writes under the app's external files dir
 * and deletes the copy after loading or on destroy. Progress is reported through mLoadingLayout.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.zensanex.pdfviewer.PdfViewer
import com.zensanex.pdfviewer.interfaces.OnErrorListener
import com.zensanex.pdfviewer.interfaces.OnLoadFileListener
import com.zensanex.pdfviewer.interfaces.OnPageChangedListener
import com.zensanex.pdfviewer.utils.PdfPageQuality
import com.zensanex.pdfviewer.view.PdfViewerRecyclerView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityLoadingPdfBinding
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.FileUtils
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.PermissionUtil
import com.taldaro.common.utils.ThreadPoolUtil

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.File
import java.io.IOException
import java.net.URI

import okhttp3.ResponseBody

/**
 * 基金类pdf加载页面
 */
class PdfViewActivity : BaseActivity<ActivityLoadingPdfBinding>(),
    OnPageChangedListener, OnErrorListener, OnLoadFileListener {
    /**
     * Last saved download; the temporary-storage mode deletes it in onFileLoadSuccess and
     * onDestroy.
     */
    private var pdfCacheFile: File? = null
    /**
     * Requested URL; both save routines derive the file name from it, so it must be set before any
     * download starts.
     */
    private var fileUlr: String = ""

    companion object {
        const val PDF_URL_KEY = "PDF_URL_KEY"

        /**
         * Launch helper; the activity only loads something if pdfUrl is non-empty.
         */
        fun start(context: Context, pdfUrl: String) {
            val intent = Intent(context, PdfViewActivity::class.java)
            intent.putExtra(PDF_URL_KEY, pdfUrl)
            context.startActivity(intent)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {

    }

    override fun initBar() {
        mTitleBar?.let {
            it.setTitleText(getString(R.string.fund_notice_pdf_page_title))
            it.setOnLeftClickListener { finish() }
        }
    }

    override fun initListener() {
        // Retry reads fileUlr when tapped, so registering it before fileUlr is assigned is fine.
        mLoadingLayout?.setOnFailListener {
            if (fileUlr.isNotEmpty()) loadPdf(fileUlr)
        }
        // The extra must be present: casting a missing (null) extra to String throws.
        fileUlr = intent.getStringExtra(PDF_URL_KEY) as String
        if (fileUlr.isNotEmpty()) {
            loadPdf(fileUlr)
        }
    }

    private fun loadPdf(pdfUrl: String) {
        val uri = URI(pdfUrl)
        val path = uri.path
        // All slashes are removed to flatten the path into one name, e.g. path
        // "/files/notice/a.pdf" becomes "filesnoticea.pdf". A non-empty name without ".pdf" in any
        // case goes to the browser; an empty name takes the PDF branch.
        val fileName: String = path.replace("/", "")
        //启动浏览器打开非pdf文件
        if (!TextUtils.isEmpty(fileName) && !fileName.contains(".pdf", ignoreCase = true)) {
            openOtherFileInBrowser(pdfUrl)
        } else {
            mLoadingLayout?.loadStart()
            // Same name the external-store save uses, so a file saved by an earlier visit is found
            // here.
            val localPath: String = LocalCache.PDF_CACHE_DIR + fileName
            // Cached files are reused only in the permission-allowed mode, since the other mode
            // deletes its copies.
            if (isExtraStorePermissionAllow() && FileUtils.isFileExist(localPath)) {
                showPdf(localPath)
            } else {
                downLoadFundPdf(pdfUrl)
            }
        }
    }

    /**
     * 调用系统浏览器打开除pdf以外的文件
     */
    private fun openOtherFileInBrowser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Tells the browser which app sent the link, so it can reuse that app's window instead of
        // opening new ones.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
        // With no app to handle the URL, startActivity throws; the user gets a toast and the error
        // is logged to the analytics SDK.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            val tips = getString(R.string.fund_notice_pdf_type_not_support)
            showToast(tips)
            LogUtil.w("error", "Activity was not found for intent, $intent")
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    msg = e.message,
                    stack = ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
    }

    private fun isExtraStorePermissionAllow(): Boolean {
        // Returns true below API 23 (no runtime permissions) and from API 29 on; on 23 to 28 it
        // depends on WRITE_EXTERNAL_STORAGE being granted, which this method only checks and never
        // requests.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (PermissionUtil.isPermissionGranted(this, *permissions)) {
                return true
            }
        }
        return false
    }


    private fun downLoadFundPdf(fileUrl: String) {
        val call = ApiHelper.loadPdfForUrl(fileUrl)
        call.subscribe(object : CustomObserver<ResponseBody>(this, false, errorToast = false) {
            override fun onSuccess(responseBody: ResponseBody) {
                // Only exceptions thrown while setting up the save land here; failures inside the
                // save reach that Observable's onError.
                try {
                    if (isExtraStorePermissionAllow()) {
                        showPdfForExternalStore(responseBody)
                    } else {
                        shoPdfForInsideStore(responseBody)
                    }
                } catch (e: Exception) {
                    mLoadingLayout?.loadFail()
                    LogUtil.d("PdfViewActivity", "pdf文件流写入失败" + e.toString())
                    DataAnalysisSdk.SystemLogEvent(
                        SystemLogErrorEvent(
                            msg = e.message,
                            stack = ExceptionParseUtil.getExceptionStackString(e)
                        )
                    )
                }
            }

            override fun onFailure(view: IBaseView?, message: String) {
                mLoadingLayout?.loadFail()
            }
        })
    }

    private fun showPdfForExternalStore(responseBody: ResponseBody) {
        // bytes() reads the whole body into memory inside the Observable, and the saved path is
        // passed on to onSuccess.
        Observable.create<String> { emitter: ObservableEmitter<String> ->
            try {
                val localPath: String =
                    LocalCache.getInstance().saveFileToExtraDir(
                        responseBody.bytes(),
                        LocalCache.PDF_CACHE_DIR, URI(fileUlr).path.replace("/", "")
                    )
                emitter.onNext(localPath)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain<String>())
            .subscribe(object : CustomObserver<String>(this, false, errorToast = false) {
                override fun onSuccess(pdfCachePath: String) {
                    // Queued on a pool thread and not awaited, so cache removal runs alongside
                    // showPdf of the new file.
                    removePdfFileCache()
                    pdfCacheFile = File(pdfCachePath)
                    // If the returned path has no file yet, an empty one is created so the viewer
                    // gets an existing file.
                    if (!pdfCacheFile!!.exists()) {
                        pdfCacheFile!!.createNewFile()
                    }
                    showPdf(pdfCacheFile!!.absolutePath)
                }

                override fun onError(e: Throwable) {
                    mLoadingLayout?.loadFail()
                }
            })
    }

    private fun removePdfFileCache() {
        // 删除pdf临时文件
        ThreadPoolUtil.getInstance().execute {
            try {
                LocalCache.getInstance().removePdfFileCache(LocalCache.PDF_CACHE_DIR)
            } catch (e: Exception) {
                LogUtil.d("removePdfFileCache", "删除pdf文件失败:" + e.message)
            }
        }
    }

    private fun shoPdfForInsideStore(responseBody: ResponseBody) {
        Observable.create<String> { emitter: ObservableEmitter<String> ->
            try {
                val externalFilesDir: File? = getApplicationContext().getExternalFilesDir(null)
                // Per-app external directory, used when storage permission is not granted.
                val path = externalFilesDir?.absolutePath + "/stcn/pdfCache/"
                val localPath: String =
                    LocalCache.getInstance().saveFileToExtraDir(
                        responseBody.bytes(),
                        path, URI(fileUlr).path.replace("/", "")
                    )
                emitter.onNext(localPath)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain<String>())
            .subscribe(object : CustomObserver<String>(this, false, errorToast = false) {
                override fun onSuccess(pdfCachePath: String) {
                    // Kept so the finished or destroyed activity can delete this temporary copy.
                    pdfCacheFile = File(pdfCachePath)
                    if (!pdfCacheFile!!.exists()) {
                        pdfCacheFile!!.createNewFile()
                    }
                    showPdf(pdfCacheFile!!.absolutePath)
                }

                override fun onError(e: Throwable) {
                    mLoadingLayout?.loadFail()
                }
            })

    }

    private fun showPdf(pdfFilePath: String) {
        try {
            val view: View = binding!!.rootView //获取视图
            // Attaches a new viewer to the binding root; load and render errors come back through
            // this activity's listener methods, while exceptions thrown by the builder are caught
            // below.
            PdfViewer.Builder(view)
                .view(PdfViewerRecyclerView(this))
                .setMaxZoom(3.0f) // 设置可缩放的最大倍数
                .setZoomEnabled(true) // 设置是否可手动缩放pdf
                .quality(PdfPageQuality.QUALITY_1080) // 绘制到Bitmap中的PDF页面的精度
                .setOnErrorListener(this) // pdf加载失败回调
                .setOnLoadFileListener(this) // pdf加载成功回调
                .setOnPageChangedListener(this) // pdf滑到页码变化回调
                .build().load(File(pdfFilePath))
        } catch (e: Exception) {
            mLoadingLayout?.loadFail()
        }
    }


    override fun getViewBinding(): ActivityLoadingPdfBinding {
        return ActivityLoadingPdfBinding.inflate(layoutInflater)
    }

    override fun onPageChanged(page: Int, total: Int) {
        // Shows position as "page/total", e.g. "3/12".
        binding!!.tvCounter.text = "" + page + "/" + total
    }

    /**
     * All three viewer error callbacks switch the layout to its failure state so the retry handler
     * can be used.
     */
    override fun onFileLoadError(e: Exception) {
        mLoadingLayout?.loadFail()
    }

    override fun onAttachViewError(e: Exception) {
        mLoadingLayout?.loadFail()
    }

    override fun onPdfRendererError(e: IOException) {
        mLoadingLayout?.loadFail()
    }

    /**
     * Intentionally empty; completion is handled in onFileLoadSuccess.
     */
    override fun onFileLoaded(file: File) {}

    override fun onFileLoadSuccess() {
        mLoadingLayout?.loadComplete()
        // In temporary-storage mode the file is deleted once rendering has loaded it.
        if (!isExtraStorePermissionAllow()) pdfCacheFile?.delete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also covers leaving before the load succeeded, so no temporary copy is left behind.
        if (!isExtraStorePermissionAllow()) pdfCacheFile?.delete()
    }
}
