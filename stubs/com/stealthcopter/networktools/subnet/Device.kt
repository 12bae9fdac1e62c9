// Stand-in for stealthcopter's AndroidNetworkTools (not served by Maven Central): a host SubnetDevices found.
package com.stealthcopter.networktools.subnet

class Device(val ip: String) {
    // MAC from the ARP table, null when it has no entry for ip
    var mac: String? = null
}
