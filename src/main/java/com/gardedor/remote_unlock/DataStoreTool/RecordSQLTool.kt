/*
 * Maps RecordData to rows of the record table and back. Updates and deletes find a row by its six
 * text fields through MATCH and args, so rows with identical fields are all changed together.
 * Marking a default also clears the flag on the other rows.
 */
package com.gardedor.remote_unlock.DataStoreTool

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Reads and writes the saved records; at most one of them is the default.
 */
object RecordSQLTool {
    private const val TABLE = "record"
    // A record is found by all of its fields; IS also matches fields that are null
    private const val MATCH = "type IS ? AND name IS ? AND user IS ? AND passwd IS ? AND ip IS ? AND mac IS ?"

    private fun args(data: RecordData) = arrayOf(data.type, data.name, data.user, data.passwd, data.ip, data.mac)

    private fun flag(isDefault: Boolean) = ContentValues().apply { put("isDefault", if (isDefault) 1 else 0) }

    private fun read(c: Cursor): RecordData {
        fun s(column: String) = c.getString(c.getColumnIndexOrThrow(column))
        return RecordData(s("type"), s("name"), s("user"), s("passwd"), s("ip"), s("mac"),
            c.getInt(c.getColumnIndexOrThrow("isDefault")) == 1)
    }

    fun getDefaultRecordData(db: SQLiteDatabase): RecordData? {
        // Sorting by id with a limit of one means that if several rows were flagged, the earliest
        // inserted one is returned; the result is null when no row is flagged.
        db.query(TABLE, null, "isDefault = 1", null, null, null, "id", "1").use {
            return if (it.moveToFirst()) read(it) else null
        }
    }

    fun addtoSQL(db: SQLiteDatabase, data: RecordData): Boolean {
        if (data.isDefault) {
            // Clears the flag on every existing row before the new default is inserted.
            db.update(TABLE, flag(false), null, null)
        }
        val values = flag(data.isDefault)
        values.put("type", data.type)
        values.put("name", data.name)
        values.put("user", data.user)
        values.put("passwd", data.passwd)
        values.put("ip", data.ip)
        values.put("mac", data.mac)
        // SQLiteDatabase.insert returns -1 on error, which becomes false here.
        return db.insert(TABLE, null, values) != -1L
    }

    fun getAllRecordData(db: SQLiteDatabase): ArrayList<RecordData> {
        val list = ArrayList<RecordData>()
        db.query(TABLE, null, null, null, null, null, "id").use {
            while (it.moveToNext()) list.add(read(it))
        }
        return list
    }

    fun setDefault(db: SQLiteDatabase, data: RecordData): Boolean {
        // Flags the matching rows first; if none match, nothing else changes and the old default
        // stays.
        if (db.update(TABLE, flag(true), MATCH, args(data)) == 0) {
            return false
        }
        // Then clears all other rows. For example, with A flagged and B not, setDefault(B) leaves
        // B at 1 and A at 0.
        db.update(TABLE, flag(false), "NOT ($MATCH)", args(data))
        data.isDefault = true
        return true
    }

    fun deletefromSQL(db: SQLiteDatabase, data: RecordData): Boolean {
        return db.delete(TABLE, MATCH, args(data)) > 0
    }
}
