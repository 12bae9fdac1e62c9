/*
 * Shows a layout, reads the default connection record through the database helper kept on
 * UnlockWidget and passes it, with the close-after-unlock preference, to Connect.start; when there
 * is no default record it shows a long toast and finishes.
 */
package com.gardedor.remote_unlock.widgets

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.gardedor.remote_unlock.Common.Connect
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.R

class ShortcutUnlockActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shorcut)
        auth()
    }

    private fun auth() {
        // The helper is created lazily and shared, so this activity and the tile service reuse
        // whichever instance was built first.
        if (UnlockWidget.helper==null){
            UnlockWidget.helper= DataQueryHelper(this, this.getString(R.string.sqlDBName), null, 1)
        }
        var info = RecordSQLTool.getDefaultRecordData(UnlockWidget.helper!!.readableDatabase)
        if (info!=null){
            Toast.makeText(this,"验证成功，连接中...",Toast.LENGTH_SHORT).show()
            var setting = this.getSharedPreferences(getString(R.string.setting), Context.MODE_PRIVATE)
            var close: Boolean? = false
            if (setting != null){
                // The flag falls back to false when the preference was never saved.
                close = setting.getBoolean(getString(R.string.func_close_after_unlock), false);
                Connect.start(this,info,close)
            }

        }else{
            Toast.makeText(this,"还未配置默认连接，请到设置中配置或在扫描时添加默认配置",Toast.LENGTH_LONG).show()
            // Only the no-record branch calls finish here.
            this.finish()
        }
    }



}
