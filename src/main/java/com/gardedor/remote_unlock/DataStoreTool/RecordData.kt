package com.gardedor.remote_unlock.DataStoreTool

/**
 * One saved connection to a PC; type is "WLAN" (reached at ip) or "Bluetooth" (reached at mac).
 */
class RecordData(var type: String?, var name: String?, var user: String?, var passwd: String?,
                 var ip: String?, var mac: String?, var isDefault: Boolean)
