/*
 * Checks that the record store keeps at most one default record, using a real SQLite database
 * opened through DataQueryHelper under Robolectric. Starting from an empty database, the test adds
 * two records that are both flagged default. It then moves the default with setDefault, tries
 * setDefault on a record that was never stored, and deletes the default record twice. Each step is
 * checked through getDefaultRecordData and getAllRecordData, whose order is asserted as insertion
 * order.
 */
package com.gardedor.remote_unlock.DataStoreTool

import org.robolectric.RuntimeEnvironment
import com.gardedor.remote_unlock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordSQLToolTest {

    @Test
    fun oneDefaultAtATime() {
        val context = RuntimeEnvironment.getApplication()
        val helper = DataQueryHelper(context, context.getString(R.string.sqlDBName), null, 1)
        val db = helper.writableDatabase
        // Needs an empty database at the start, so any leftover default record fails here.
        assertNull(RecordSQLTool.getDefaultRecordData(db))
        val wlan = RecordData("WLAN", "office", "u", "p", "127.0.0.1", null, true)
        val bluetooth = RecordData("Bluetooth", "home", "u", "p", null, "00:11:22:33:44:55", true)
        assertTrue(RecordSQLTool.addtoSQL(db, wlan))
        assertTrue(RecordSQLTool.addtoSQL(db, bluetooth))
        // saving another default replaces the first
        assertEquals("home", RecordSQLTool.getDefaultRecordData(db)!!.name)
        // Both records were added with isDefault true, yet only the later one keeps it.
        assertEquals(listOf(false, true), RecordSQLTool.getAllRecordData(db).map { it.isDefault })

        assertTrue(RecordSQLTool.setDefault(db, wlan))
        assertEquals(listOf(true, false), RecordSQLTool.getAllRecordData(db).map { it.isDefault })
        // The record named gone was never stored, so setDefault reports false and the default
        // stays on office.
        assertFalse(RecordSQLTool.setDefault(db, RecordData("WLAN", "gone", "u", "p", "127.0.0.1", null, false)))
        assertEquals("office", RecordSQLTool.getDefaultRecordData(db)!!.name)

        assertTrue(RecordSQLTool.deletefromSQL(db, wlan))
        // Deleting the default record leaves none; the remaining record isn't promoted.
        assertNull(RecordSQLTool.getDefaultRecordData(db))
        assertEquals(listOf("home"), RecordSQLTool.getAllRecordData(db).map { it.name })
        // The row is already gone, so a second delete reports false.
        assertFalse(RecordSQLTool.deletefromSQL(db, wlan))
        helper.close()
    }
}
