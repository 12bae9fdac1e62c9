/*
 * Shows Wi-Fi Direct peers in a RecyclerView, one row per device with its name, address and
 * primary type, and passes a tapped row's device to a registered listener. onCreateViewHolder
 * inflates item_p2p_device, the holder looks up the row views once, and onBindViewHolder fills
 * them and attaches the click handler. The list is kept by reference and its size is read on each
 * getItemCount call.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.net.wifi.p2p.WifiP2pDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardedor.remote_unlock.R

class WiFiP2pDeviceListAdapter(val deviceList: List<WifiP2pDevice>) : RecyclerView.Adapter<WiFiP2pDeviceListAdapter.WifiP2pDeviceListViewHolder>() {

    private var selectListener: OnSelectListener? = null

    interface OnSelectListener {
        fun onDeviceSelect(device: WifiP2pDevice)
    }

    class WifiP2pDeviceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById gives null if the id is absent from the inflated layout, and the ?. calls
         * in binding then skip that view.
         */
        var tv_name: TextView? = itemView.findViewById(R.id.tv_device_name)
        var tv_mac: TextView? = itemView.findViewById(R.id.tv_device_mac)
        var tv_type: TextView? = itemView.findViewById(R.id.tv_device_type)
        var llayout: LinearLayout? = itemView.findViewById(R.id.llayout)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    override fun onBindViewHolder(holder: WifiP2pDeviceListViewHolder, position: Int) {
        holder.tv_name?.text = deviceList[position].deviceName
        holder.tv_mac?.text = deviceList[position].deviceAddress
        holder.tv_type?.text = deviceList[position].primaryDeviceType
        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps, and with none set a tap does nothing.
        holder.llayout?.setOnClickListener { selectListener?.onDeviceSelect(deviceList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiP2pDeviceListViewHolder {
        return WifiP2pDeviceListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_p2p_device, parent, false)
        )
    }

}
