/*
 * Runs a Quick Settings tile that, when tapped, reads the default connection record on an IO
 * coroutine and starts a connection with it, using the tile label as a status line.
 * onStartListening marks the tile active. onClick may first show a radio-off warning, then shows a
 * connecting label and calls Connect.start on the main thread. After three more seconds it
 * restores the plain label. The database helper is the lazily created one stored on UnlockWidget,
 * which the shortcut activity also uses.
 */
package com.gardedor.remote_unlock.widgets

import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.wifi.WifiManager
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log

import com.gardedor.remote_unlock.Common.Connect
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnlockTileService : TileService() {

    override fun onTileAdded() {
        super.onTileAdded()
        Log.d("tile","已添加快捷方式")
    }


    var job: Job? = null
        private set

    override fun onStartListening() {
        super.onStartListening()
        // Each time the tile becomes visible it is set active, whether or not a default record
        // exists.
        qsTile.state= Tile.STATE_ACTIVE
        qsTile.updateTile()
        Log.d("tile","开启listening")
    }


    override fun onClick() {
        // Each click gets a new scope on the IO dispatcher, which keeps the database read off the
        // main thread; each tile update switches back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            Log.d("tile","点击了控件")
        val currentContext=this@UnlockTileService.applicationContext
        if (UnlockWidget.helper==null){
            UnlockWidget.helper= DataQueryHelper(currentContext, currentContext.getString(
                R.string.sqlDBName), null, 1)
        }
        val db= UnlockWidget.helper!!.readableDatabase
        var info = RecordSQLTool.getDefaultRecordData(db)
        if (info != null){
            // A disabled radio only changes the label; the connection is still attempted
            if (info.type=="WLAN"){
                val wifi=currentContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifi.isWifiEnabled){
                    withContext(Dispatchers.Main){
                        qsTile.label="WiFi未打开"
                        qsTile.updateTile()
                    }
                    delay(3000L)
                }
            }else if (info.type=="Bluetooth"){
                val bluetooth=currentContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                if (!bluetooth.adapter.isEnabled){
                    withContext(Dispatchers.Main){
                        qsTile.label="蓝牙未打开"
                        qsTile.updateTile()
                    }
                    delay(3000L)
                }
            }
            // A radio-off label above stays for three seconds before this replaces it.
            qsTile.label = "远程解锁：连接中..."
            withContext(Dispatchers.Main) {
                qsTile.updateTile()
                // Connect.start receives the application context and, unlike the shortcut
                // activity, no close-after-unlock flag.
                Connect.start(currentContext.applicationContext, info)
            }
            db.close()
            // After three seconds the label returns to the plain tile name, so every click ends on
            // the same resting label.
            delay(3000L)
            withContext(Dispatchers.Main){
                qsTile.label = "远程解锁"
                qsTile.updateTile()
            }
        }else{
            // Without a default record no connection is tried; the not-configured label shows for
            // three seconds, then resets as on the success path.
            qsTile.label = "远程解锁:未配置默认连接"
            withContext(Dispatchers.Main) {
                qsTile.updateTile()
            }
            db.close()
            delay(3000L)
            withContext(Dispatchers.Main){
                qsTile.label = "远程解锁"
                qsTile.updateTile()
            }
        }

        }

    }



}
