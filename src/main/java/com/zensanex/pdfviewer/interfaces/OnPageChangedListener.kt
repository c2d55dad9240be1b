package com.zensanex.pdfviewer.interfaces

interface OnPageChangedListener {
    /** [page] counts from 1; [total] is the document's page count. */
    fun onPageChanged(page: Int, total: Int)
}
