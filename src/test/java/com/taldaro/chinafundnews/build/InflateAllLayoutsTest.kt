/*
 * Inflates every generated ViewBinding found in the two databinding source folders through its
 * static inflate, and every file in src/main/res/layout through R.layout. All of it uses the theme
 * of a created FontSettingActivity. Failures are collected rather than thrown at once, so a single
 * run reports every layout that cannot inflate.
 */
package com.taldaro.chinafundnews.build

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.mine.setting.FontSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every ViewBinding's layout inflates through its static inflate, and so does every layout in res/layout. */
@RunWith(RobolectricTestRunner::class)
class InflateAllLayoutsTest : AppTestBase() {

    /**
     * Follows the cause chain to the innermost throwable. Reflective calls wrap an inflate error
     * in InvocationTargetException, and the innermost cause names the actual failure.
     */
    private fun rootCause(e: Throwable) = generateSequence(e) { it.cause }.last().let { "${it.javaClass.simpleName}: ${it.message}" }

    @Test
    fun everyBindingAndLayoutInflates() {
        // An app activity gives the AppCompat theme the screens run with.
        val activity = Robolectric.buildActivity(FontSettingActivity::class.java).create().get()
        // This inflater carries the activity's theme, so theme attributes in the layouts resolve.
        val inflater = LayoutInflater.from(activity)
        val failures = ArrayList<String>()
        var bindings = 0
        // Paths are relative to the working directory. If a folder is missing, listFiles returns
        // null and the !! fails the test.
        for (pkg in listOf("com/taldaro/chinafundnews/databinding", "com/taldaro/common/databinding")) {
            File("src/main/java/$pkg").listFiles()!!.filter { it.name.endsWith("Binding.java") }.sorted().forEach { f ->
                val name = pkg.replace('/', '.') + "." + f.name.removeSuffix(".java")
                bindings++
                try {
                    // inflate(LayoutInflater) is static, so it is invoked with a null receiver.
                    val binding = Class.forName(name).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                    // getRoot is called to check that each binding produced a root view.
                    binding.javaClass.getMethod("getRoot").invoke(binding)!!
                } catch (e: Throwable) {
                    failures += "$name: ${rootCause(e)}"
                }
            }
        }
        // Checks that the source scan found the binding classes, so an empty folder cannot pass
        // with zero failures.
        assertTrue(bindings > 200)
        // Passing a parent with attachToRoot false lets each layout's root layout attributes be
        // resolved without adding the view.
        val parent = FrameLayout(activity)
        val layouts = File("src/main/res/layout").listFiles()!!.map { it.name.removeSuffix(".xml") }.sorted()
        for (layout in layouts) {
            try {
                // A file in res/layout with no matching R.layout field fails here and is recorded
                // like any inflate error.
                val id = R.layout::class.java.getField(layout).getInt(null)
                inflater.inflate(id, parent, false)
            } catch (e: Throwable) {
                failures += "layout/$layout: ${rootCause(e)}"
            }
        }
        failures.forEach { println(it) }
        // The assertion message lists every failure, so the report shows each layout that broke.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
