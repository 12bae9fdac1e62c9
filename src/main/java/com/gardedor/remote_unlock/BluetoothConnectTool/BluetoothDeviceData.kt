/*
 * Pairs a MAC with a display name, using the MAC when unnamed.
 */
package com.gardedor.remote_unlock.BluetoothConnectTool

class BluetoothDeviceData(name:String?, mac:String){
    var mac=mac;
    var name=if(name==null || name=="") mac else name;
}
