/*
 * Checks two shared helpers under Robolectric. JsonUtil.json2List turns a JSON array into InfoBean
 * items in array order. BitmapUtil gives null, not a bitmap or an exception, for empty bytes, text
 * bytes, a readable text file and a path that does not exist.
 */
package com.taldaro.common

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.utils.BitmapUtil
import com.taldaro.common.utils.JsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The shared helpers' answers for input they can't turn into what was asked. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @Test
    fun aJsonArrayOfObjectsBecomesAListOfTheBeanType() {
        val list = JsonUtil.json2List("""[{"docId":"11"},{"docId":"12"}]""", InfoBean::class.java)
        assertEquals(listOf("11", "12"), list.map { it.docId })
    }

    /**
     * NATIVE graphics mode makes Robolectric decode with the real image code, so the nulls below
     * come from failed decoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bytesOrAFileThatAreNoImageGiveNoBitmap() {
        assertNull(BitmapUtil.bytesToBitmap(ByteArray(0)))
        assertNull(BitmapUtil.bytesToBitmap("no image".toByteArray()))
        // The file exists and is readable but holds text, so it fails as an image rather than as a
        // missing path, which the next line covers.
        val text = File.createTempFile("note", ".txt").apply { writeText("no image") }
        assertNull(BitmapUtil.getSmallBitmap(text.path))
        assertNull(BitmapUtil.getSmallBitmap(text.path + ".missing"))
    }
}
