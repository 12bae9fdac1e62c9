/*
 * Starts the app the way a launcher would and checks that the agreement screen appears. The test
 * queries the package manager for the single launcher activity, builds that activity with the
 * launch intent and idles the main looper. It then walks the visible view tree to collect
 * non-empty TextView texts. Those texts are printed, the decor view is drawn into a PNG at
 * target/launch.png, and the test asserts that the activity is WelcomeActivity and that the
 * expected labels are shown.
 */
package com.gardedor.remote_unlock

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardedor.remote_unlock.Application.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as the launcher does; also the README's start command (prints the screen, saves target/launch.png). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @Test
    fun launcherActivityOpensTheAgreementScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws if the manifest declares no launcher activity or more than one.
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        launch.setClassName(info.packageName, info.name)
        // The class is loaded by name from the resolved info, so the test follows the manifest
        // rather than a fixed class.
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), launch)
            .setup().get()
        // Lets posted work finish so the screen is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // Hidden views and their whole subtrees are skipped, so only what a user would see is
            // collected.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("SCREEN " + activity.javaClass.name + ": " + texts.joinToString(" | "))
        // Bitmap creation rejects zero sizes, so each side is at least 1 even if the decor view
        // was never measured.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // Written relative to the working directory; PNG ignores the quality value 100.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals(WelcomeActivity::class.java, activity.javaClass)
        // Only checks that these labels are present, not their order or whether other text is also
        // shown.
        assertTrue(texts.containsAll(listOf("我已阅读并同意", "《用户服务协议》", "《隐私协议》", "进入")))
    }
}
