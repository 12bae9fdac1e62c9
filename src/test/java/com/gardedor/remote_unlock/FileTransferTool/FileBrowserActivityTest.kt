/*
 * Drives FileBrowserActivity under Robolectric over two files written into the app's download
 * folder. open() prepares the files, starts the activity and drains the main looper so the list is
 * populated. The first test reads the rows, taps the PDF and checks that the started intent views
 * a FileProvider content URI with a read grant. The second test makes unresolvable intents fail
 * and checks that a toast replaces the launch.
 */
package com.gardedor.remote_unlock.FileTransferTool

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileBrowserActivityTest {
    private fun open(): FileBrowserActivity {
        // Clears FileProvider's static cache so paths resolve against this test's files directory
        // rather than one cached from an earlier test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // The rows expected later come from these two files, in the order a.txt then b.pdf.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "download")
        dir.mkdirs()
        File(dir, "a.txt").writeText("a")
        File(dir, "b.pdf").writeText("%PDF")
        val activity = Robolectric.buildActivity(FileBrowserActivity::class.java).setup().get()
        // Runs queued main-thread work so the list is laid out before rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Fails with a null assertion if the row at position i has not been laid out; each row's item
     * view is a TextView.
     */
    private fun row(a: FileBrowserActivity, i: Int) =
        a.binding.lstFolderFiles.findViewHolderForAdapterPosition(i)!!.itemView as TextView

    @Test
    fun listsReceivedFilesAndOpensTappedOneThroughFileProvider() {
        val a = open()
        assertEquals(listOf("a.txt", "b.pdf"), (0..1).map { row(a, it).text.toString() })
        row(a, 1).performClick()
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The download path segment and b.pdf together show that the URI was built from the tapped
        // file through the fileprovider authority.
        assertEquals("content://com.gardedor.remote_unlock.fileprovider/download/b.pdf", view.data.toString())
        assertEquals("application/pdf", view.type)
        // Masked so that other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun tellsUserWhenNoAppOpensTheFile() {
        val a = open()
        // With this set, starting an activity that nothing resolves throws instead of being
        // recorded, so the tap must be handled by the activity.
        shadowOf(a.application).checkActivities(true)
        row(a, 0).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        // The expected toast text, shown when no app can take the intent.
        assertEquals("没有可以打开该文件的应用", ShadowToast.getTextOfLatestToast())
    }
}
