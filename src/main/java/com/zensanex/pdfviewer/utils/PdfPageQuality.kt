package com.zensanex.pdfviewer.utils

/**
 * Width in pixels each page is drawn at.
 */
enum class PdfPageQuality(val qualityValue: Int) {
    QUALITY_720(720),
    QUALITY_1080(1080),
    QUALITY_1440(1440)
}
