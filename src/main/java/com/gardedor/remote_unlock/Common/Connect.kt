package com.gardedor.remote_unlock.Common

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.widget.Toast

import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import java.net.InetSocketAddress
import java.net.Socket
import java.util.UUID

/**
 * Sends one unlock request to the PC of a record, over WLAN (TCP) or Bluetooth (RFCOMM), and
 * shows the result as a Toast.
 */
object Connect {
    // Unlock port of the PC service, as SettingsActivity's port list shows it
    private const val PORT = 2084
    // RFCOMM service the PC side offers (serial port profile)
    val BLUETOOTH_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * close is nullable, and only an explicit true finishes the Activity. That happens only after
     * a successful unlock.
     */
    fun start(context: Context, info: RecordData, close: Boolean? = false) {
        // request blocks on the socket, so it runs on the IO dispatcher; the Toast and finish() go
        // back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            var success = false
            val message = try {
                // A reply without "status" yields "" from optString and falls through to the
                // unknown-error message.
                when (JSONObject(request(context, info)).optString("status")) {
                    "0" -> {
                        success = true
                        "解锁成功"
                    }
                    "-3" -> context.getString(R.string.passwd_incorrect)
                    else -> context.getString(R.string.msg_unknown_error)
                }
            } catch (e: JSONException) {
                // The reply arrived but is not a JSON object. This catch must stay above the
                // Exception catch, since JSONException is an Exception.
                context.getString(R.string.msg_invalid_data)
            } catch (e: Exception) {
                // Every other failure, such as a connect timeout, a refused connection or a
                // Bluetooth error, is reported as offline.
                context.getString(R.string.msg_device_offline)
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // The check is needed because the caller may pass a non-Activity Context.
                if (success && close == true && context is Activity) {
                    context.finish()
                }
            }
        }
    }

    /**
     * Writes the request as UTF-8 JSON and returns the whole reply.
     */
    private fun request(context: Context, info: RecordData): String {
        val data = JSONObject()
        data.put("action", "unlock")
        data.put("mac", info.mac)
        data.put("user", info.user)
        data.put("password", info.passwd)
        val bytes = data.toString().toByteArray(Charsets.UTF_8)
        if (info.type == "Bluetooth") {
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            // use closes the socket after the reply is read or on any exception. readBytes returns
            // only when the PC closes the stream.
            adapter.getRemoteDevice(info.mac).createRfcommSocketToServiceRecord(BLUETOOTH_UUID).use {
                it.connect()
                // An RFCOMM socket cannot half-close; the PC answers once it has read the request
                it.outputStream.write(bytes)
                it.outputStream.flush()
                return it.inputStream.readBytes().toString(Charsets.UTF_8)
            }
        }
        // Every type other than "Bluetooth", null included, goes over TCP to info.ip.
        Socket().use {
            // Allows 5 s to connect, then up to 10 s for each read of the reply.
            it.connect(InetSocketAddress(info.ip, PORT), 5000)
            it.soTimeout = 10000
            it.getOutputStream().write(bytes)
            // The half-close tells the PC the request is complete, while the reply can still be
            // read.
            it.shutdownOutput()
            return it.getInputStream().readBytes().toString(Charsets.UTF_8)
        }
    }
}
