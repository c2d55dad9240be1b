package com.zensanex.pdfviewer.interfaces

import java.io.File

interface OnLoadFileListener {
    /** The file is at hand (downloaded first when a URL was given). */
    fun onFileLoaded(file: File)

    /** The pages are shown. */
    fun onFileLoadSuccess()
}
