/*
 * Finds this device's Wi-Fi Direct MAC address by scanning network interfaces for the first whose
 * name starts with "p2p" and formatting its bytes as colon-separated uppercase hex.
 * p2pTransferPort is a mutable shared port value.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.util.Log
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

class WiFiP2pUtils {

    companion object{
        var p2pTransferPort = 8042

        // 获取设备p2p网卡的mac地址，找不到则为空
        @Throws(SocketException::class)
        fun getWFDMacAddress(): String? {
            val array = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in array) {
                val mac = nif.hardwareAddress
                val name = nif.name

                if (name.startsWith("p2p")) {
                    val buf = StringBuffer()
                    // A null hardware address on the first "p2p" interface ends the whole call
                    // with null, and later interfaces are not checked.
                    for (aMac in mac ?: return null) {
                        buf.append(String.format("%02X:", aMac))
                    }
                    if (buf.isNotEmpty()) {
                        // Drops the trailing colon, so bytes 0x0A and 0x1B become "0A:1B" rather
                        // than "0A:1B:".
                        buf.deleteCharAt(buf.length - 1)
                    }
                    Log.d("二维码内容", buf.toString())
                    return "$buf".uppercase()
                }
                Log.d("硬件：", nif.name)
            }
            // Null when no interface name starts with "p2p", or when its address is hidden from the app.
            return null
        }
    }
}
