/*
 * Checks in the background whether a stored device still answers at its saved IP and, if not,
 * finds its new IP by its MAC address and writes the updated record to the database. Work starts
 * in doInBackground, and messages passed through log feed both the progress dialog and the final
 * result text. onPostExecute then shows that text and notifies the listener. The field pre_message
 * is shared between the background work and the UI callbacks.
 */
package com.gardedor.remote_unlock.WLANConnectTool

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.AsyncTask

import androidx.appcompat.app.AlertDialog

import com.gardedor.remote_unlock.Common.MessageTool
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.R
import com.stealthcopter.networktools.ARPInfo
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.SubnetDevices
import com.stealthcopter.networktools.subnet.Device

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import org.json.JSONException

/**
 * A flags value other than 0 only pings the device and never searches for a new address.
 */
class WLANUpdater(private val context: Context?, internal var data: RecordData, internal var flags: Int) : AsyncTask<Void, String, Void>() {
    private var listener: OnIPChangedListener? = null
    /**
     * Not read or written by the code shown here.
     */
    internal var resultCode = -1
    internal var dialog: ProgressDialog? = null
    internal var message: String? = null
    internal var pre_message: String? = null

    interface OnIPChangedListener {
        fun onIPChanged()
    }

    fun setOnIPChangedListener(listener: OnIPChangedListener) {
        this.listener = listener
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // This is the default result text, and it is kept when nothing is logged, for example when
        // the device answers the ping.
        pre_message = "IP没有发生变化"
        dialog = ProgressDialog(context)
        dialog!!.setMessage("正在校验，请稍后")
        // cancel(true) stops onPostExecute from running, so a cancelled check shows no result and
        // never calls the listener.
        dialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialogInterface, i -> cancel(true) }
        dialog!!.setCancelable(false)
        // The dialog is shown only for a non-application context, since an application context has
        // no window to show it in.
        if (context!! !== context.applicationContext) {
            dialog!!.show()
        }
    }

    override fun onProgressUpdate(vararg values: String) {
        super.onProgressUpdate(*values)
        for (message in values) {
            if (dialog != null) {
                dialog!!.setMessage(message)
            }
        }
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // With an application context, the result goes through MessageTool.ttl instead of a
        // dialog.
        if (context!! !== context.applicationContext)
            AlertDialog.Builder(context).setMessage(pre_message)
                    .setPositiveButton("确定", null).show()
        else
            MessageTool.ttl(context, pre_message.toString())
        // The listener is called after every completed run, including when the IP did not change.
        if (listener != null)
            listener!!.onIPChanged()
    }

    private fun log(text: String) {
        if (context != null) {
            // Progress is published only when the dialog was shown, but pre_message is always
            // updated so onPostExecute reports the last message.
            if (context !== context.applicationContext)
                publishProgress(text)
            pre_message = text
        }
    }

    override fun doInBackground(vararg voids: Void?): Void? {
        try {
            val pingResult = Ping.onAddress(data.ip).setTimeOutMillis(1000).doPing()
            // A search runs only when flags is 0, the ping within 1000 ms fails and a MAC is
            // stored.
            if (flags == 0 && !pingResult.isReachable && data.mac != null && data.mac != "") {
                log("正在重新查找")
                //区分
                val newData = RecordData(data.type.toString(),
                        data.name.toString(),
                        data.user.toString(),
                        data.passwd.toString(),
                        data.ip.toString(),
                        data.mac.toString(),
                        data.isDefault)
                // newData takes the IP that the ARP table gives for the MAC; without an entry, the
                // subnet is scanned.
                val arpIp = ARPInfo.getIPAddressFromMAC(newData.mac)
                if (arpIp == null) {
                    //异常情况
                    val ip_arr = arrayOf<String?>(null)
                    // The latch lets this background thread wait until the subnet scan reports
                    // onFinished.
                    val finished = CountDownLatch(1)
                    val listener = object : SubnetDevices.OnSubnetDeviceFound {
                        override fun onDeviceFound(device: Device) {
                            if (device.mac != null) {
                                // The device MAC is upper-cased before comparing, so a match needs
                                // data.mac to be stored in upper case. If several devices match,
                                // the last one found wins.
                                if (device.mac.toUpperCase() == data.mac)
                                    ip_arr[0] = device.ip
                            }
                        }

                        override fun onFinished(devicesFound: ArrayList<Device>) {
                            finished.countDown()
                        }
                    }
                    SubnetDevices.fromLocalAddress().findDevices(listener)
                    // findDevices scans in the background and returns at once; wait for it to finish.
                    finished.await()
                    val ip = ip_arr[0]
                    if (ip == null) {
                        log("无法建立连接，请检查设备是否开启服务端")
                        return null
                    } else {
                        newData.ip = ip.toUpperCase()
                    }
                } else {
                    newData.ip = arpIp
                }
                //更新
                val query_helper = DataQueryHelper(context!!,
                        context.getString(R.string.sqlDBName), null, 1)
                // The old record is passed along with newData so the stored row can be matched and
                // replaced.
                val updated = RecordSQLTool.updatetoSQL(query_helper.writableDatabase, data, newData)
                if (updated)
                    log("已更新数据")
            }
        } catch (e: IOException) {
            log("未获取到设备的返回情况\n" + e.message)
        } catch (e: JSONException) {
            log("数据异常\n" + e.message)
        }

        return null
    }
}
