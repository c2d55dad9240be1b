package com.zensanex.pdfviewer.interfaces

import java.io.IOException

interface OnErrorListener {
    /** The file could not be downloaded or opened. */
    fun onFileLoadError(e: Exception)

    /** The page list could not be put into the given view. */
    fun onAttachViewError(e: Exception)

    /** The file is not a PDF that PdfRenderer can read. */
    fun onPdfRendererError(e: IOException)
}
