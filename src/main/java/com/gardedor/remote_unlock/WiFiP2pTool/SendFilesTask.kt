/*
 * Streams the selected file to the group owner over a TCP socket: a fixed 1024-byte name header,
 * then the raw content. The matching tip is shown on the main thread, and the finally block closes
 * the stream and socket, waits 1.5 s and removes the Wi-Fi P2P group.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.net.wifi.p2p.WifiP2pInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun sendFilesTask(activity: WiFiP2pActivity,info: WifiP2pInfo) {
    // Returning here happens before the try, so no tip is shown and the group is not removed.
    val uri = activity.fileUri ?: return
    var inStream: BufferedInputStream? = null
    var socket: Socket? = null
    try {
        inStream = BufferedInputStream(
            activity.contentResolver.openInputStream(
                uri
            )
        )
        socket = Socket(info.groupOwnerAddress.hostAddress, WiFiP2pUtils.p2pTransferPort)
        socket.soTimeout = 5000
        val outputStream = BufferedOutputStream(socket.getOutputStream())

        // 传文件名称
        if (activity.fileNameSelected == null) {
            activity.fileNameSelected = "unknown"
        }
        // UTF-8 bytes are zero-padded or cut to exactly 1024 bytes; a 10-byte name becomes 10
        // bytes plus 1014 zeros.
        val fileNameArray = activity.fileNameSelected!!.toByteArray().copyOf(1024)
        outputStream.write(fileNameArray)

        val buff = ByteArray(1024)
        var index = inStream.read(buff)
        // read returns -1 at end of stream, so each pass copies up to 1024 bytes until then.
        while (index > 0) {
            outputStream.write(buff, 0, index)
            index = inStream.read(buff)
        }

        inStream.close()
        outputStream.close()
        socket.close()
        // 在主线程执行
        withContext(Dispatchers.Main) {
            transferSuccessTip(activity)
        }
    } catch (e: ConnectException) {
        // ConnectException subclasses IOException, so it must be caught first to get its own tip.
        e.printStackTrace()
        // 在主线程执行
        withContext(Dispatchers.Main) {
            connectFailedTip(activity, e)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // 在主线程执行
        withContext(Dispatchers.Main) {
            ioFailedTip(activity, e)
        }
    } finally {
        inStream?.close()
        socket?.close()
        // 自动退出连接
        delay(1500)
        activity.manager.removeGroup(activity.channel, RemoveGroupActionListener())
    }
}
