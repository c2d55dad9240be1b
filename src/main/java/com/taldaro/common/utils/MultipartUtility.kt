/*
 * Streams a multipart/form-data POST over HttpURLConnection. The constructor opens the connection,
 * sets headers and takes the output stream. The caller then adds any number of text fields and
 * files, and calls finish exactly once to write the closing boundary and read the HTTP status.
 * Every part is framed by a boundary built once per instance, and the connection is disconnected
 * after finish or after a failed file part, so an instance cannot be reused.
 */
package com.taldaro.common.utils

import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * multipart/form-data 上传（HttpURLConnection）
 */
class MultipartUtility(requestURL: String, private val charset: String, headers: HashMap<String, String>) {

    /**
     * The boundary comes from the creation time in milliseconds; no part content may contain it.
     */
    private val boundary = "===" + System.currentTimeMillis() + "==="
    private val connection: HttpURLConnection = URL(requestURL).openConnection() as HttpURLConnection
    private val output: DataOutputStream

    init {
        connection.useCaches = false
        connection.doOutput = true
        connection.doInput = true
        connection.requestMethod = "POST"
        // Caller headers are applied after this, so a Content-Type among them would replace the
        // boundary-bearing one.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        // Requesting the output stream connects, so all request properties must be set before this
        // line.
        output = DataOutputStream(connection.outputStream)
    }

    /**
     * Headers and text values are encoded in the charset given to the constructor.
     */
    private fun write(text: String) = output.write(text.toByteArray(charset(charset)))

    fun addFormField(name: String, value: String) {
        // Each text part opens with the boundary line, then its headers, a blank line, the value
        // and CRLF.
        write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\nContent-Type: text/plain; charset=$charset\r\n\r\n$value\r\n")
    }

    fun addFilePart(fieldName: String, uploadFile: File) {
        try {
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$fieldName\"; filename=\"${uploadFile.name}\"\r\n" +
                    "Content-Type: application/octet-stream\r\n\r\n")
            // File bytes are copied raw after the part headers, and the trailing CRLF ends the
            // part before the next boundary.
            uploadFile.inputStream().use { it.copyTo(output) }
            write("\r\n")
        } catch (e: Exception) {
            // On failure the stream is closed and the connection dropped before rethrowing, so
            // nothing more can be written.
            runCatching { output.close() }
            connection.disconnect()
            throw e
        }
    }

    /**
     * 结束请求，返回 HTTP 状态码
     */
    fun finish(): Int {
        try {
            write("--$boundary--\r\n")
            output.flush()
            output.close()
            // Reading the response code waits for the server to answer the completed body.
            val status = connection.responseCode
            return status
        } finally {
            // Runs even when the write or the response fails; closing an already closed stream is
            // wrapped so it cannot hide the original error.
            runCatching { output.close() }
            connection.disconnect()
        }
    }
}
