/*
 * Opens the SQLite file through SQLiteOpenHelper and, when the file is first created, makes the
 * record table whose columns RecordSQLTool reads and writes.
 */
package com.gardedor.remote_unlock.DataStoreTool

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the record database (named by R.string.sqlDBName at the callers) and creates its table.
 */
class DataQueryHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // isDefault is stored as the integer 1 or 0, and the autoincrement id gives the insertion
        // order that the queries sort by.
        db.execSQL("create table record(id integer primary key autoincrement, type text, name text, user text, " +
                "passwd text, ip text, mac text, isDefault integer)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
