// Stand-in for stealthcopter's AndroidNetworkTools (not served by Maven Central): probes each address of a /24, MACs from /proc/net/arp.
package com.stealthcopter.networktools

import com.stealthcopter.networktools.subnet.Device
import java.io.File
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class SubnetDevices private constructor(private val addresses: List<String>) {

    interface OnSubnetDeviceFound {
        fun onDeviceFound(device: Device)
        fun onFinished(devicesFound: ArrayList<Device>)
    }

    /**
     * Probes every address on background threads and returns at once; the listener hears each
     * reachable host, then the whole list.
     */
    fun findDevices(listener: OnSubnetDeviceFound): SubnetDevices {
        thread {
            val found = ArrayList<Device>()
            val pool = Executors.newFixedThreadPool(32)
            for (ip in addresses) {
                pool.execute {
                    if (runCatching { InetAddress.getByName(ip).isReachable(1000) }.getOrDefault(false)) {
                        val device = Device(ip)
                        device.mac = macOf(ip)
                        synchronized(found) { found.add(device) }
                        listener.onDeviceFound(device)
                    }
                }
            }
            pool.shutdown()
            pool.awaitTermination(1, TimeUnit.MINUTES)
            listener.onFinished(ArrayList(found.sortedBy { it.ip.substringAfterLast('.').toInt() }))
        }
        return this
    }

    // Lines of /proc/net/arp: IP address, HW type, Flags, HW address, Mask, Device
    private fun macOf(ip: String): String? = runCatching {
        File("/proc/net/arp").readLines().drop(1).map { it.trim().split(Regex("\\s+")) }
            .firstOrNull { it.size > 3 && it[0] == ip && it[3] != "00:00:00:00:00:00" }?.get(3)
    }.getOrNull()

    companion object {
        /**
         * The hosts 1 to 254 of ipAddress's /24.
         */
        @JvmStatic
        fun fromIPAddress(ipAddress: String): SubnetDevices {
            val prefix = ipAddress.substring(0, ipAddress.lastIndexOf('.') + 1)
            return SubnetDevices((1..254).map { prefix + it })
        }
    }
}
