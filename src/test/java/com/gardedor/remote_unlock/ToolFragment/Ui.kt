/*
 * Helpers that build the main screen, walk view trees and drive the main looper for the screen
 * tests. A view is found by flattening the tree under a root and matching shown text, then clicked
 * through its nearest clickable ancestor. Each click and each tab switch then runs 50 ms of looper
 * time, so posted work is done before the next assertion. Records are written and read with
 * DataQueryHelper and RecordSQLTool on the app's own database, the store the screens use.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.MainActivity
import com.gardedor.remote_unlock.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import java.time.Duration

/** What the screen tests share: finding and clicking views as a user does, and the record database. */
val app get() = RuntimeEnvironment.getApplication()

/**
 * Runs the main looper's tasks that fall due within the next 50 ms of simulated time; work posted
 * with a longer delay stays queued.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/**
 * Polls condition every 20 ms of real time and runs the main looper between checks, so results
 * that background threads post to it are delivered. Fails with timed out after 20 s.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        idle()
    }
}

/**
 * Lists v and all its descendants depth-first with each parent before its children, so first()
 * over this list finds the earliest match in tree order.
 */
fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

// QMUI appends a zero-width space to dialog titles
fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().replace("\u200B", "") }

/** Clicks the shown text (or its clickable parent) as a tap would. */
fun click(root: View, text: String) {
    // Only shown TextViews count, so hidden views with the same text are skipped. first() fails
    // the test when nothing matches, after zero-width spaces are removed.
    var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString().replace("\u200B", "") == text }
    // Climbs to the nearest clickable ancestor, as a tap on a plain label reaches its row. If none
    // is clickable, v ends null and the !! below fails the test.
    while (v != null && !v.isClickable) v = v.parent as? View
    v!!.performClick()
    idle()
}

/**
 * Returns Robolectric's fingerprint shadow with hardware present and count fingerprints enrolled,
 * so a test can later change either or report an authentication result.
 */
fun fingerprints(count: Int) = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
    .apply { setIsHardwareDetected(true); setDefaultFingerprints(count) }

/**
 * The decor view of the most recently created dialog, whether or not it is still showing.
 */
fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

fun setting() = app.getSharedPreferences(app.getString(R.string.setting), 0)

/**
 * Opens the app's record database at version 1 through the same helper class that the app uses.
 */
fun db() = DataQueryHelper(app, app.getString(R.string.sqlDBName), null, 1).writableDatabase

/**
 * Each call opens and closes its own database handle.
 */
fun save(vararg records: RecordData) = db().use { db -> records.forEach { RecordSQLTool.addtoSQL(db, it) } }

fun records() = db().use { RecordSQLTool.getAllRecordData(it) }

/** The bottom navigation's four item views. */
fun tabs(activity: MainActivity) = views(activity.findViewById(R.id.bnBar)).filterIsInstance<ViewGroup>()
    .first { it.childCount == 4 }.let { bar -> (0 until 4).map { bar.getChildAt(it) } }

/** The main screen after its notice was acknowledged once; tab 0 unlock, 1 scan, 2 data, 3 about. */
fun mainActivity(tab: Int = 0): MainActivity {
    // Storing ok under tip_1 before the activity is built keeps the notice dialog from covering
    // the screen. commit writes synchronously, so the value is in place for onCreate.
    app.getSharedPreferences(app.getString(R.string.shardpreferences_device), 0).edit().putString("tip_1", "ok").commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    // Tab 0 is already shown after setup, so it needs no tap.
    if (tab > 0) {
        tabs(activity)[tab].performClick()
        idle()
    }
    return activity
}
