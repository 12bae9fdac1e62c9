/*
 * Shows every saved connection record and lets the user make one the default or delete it through
 * a menu dialog. records is an in-memory copy that load refills from the database in onResume and
 * after each dialog action; the adapter reads it by position. One DataQueryHelper is opened per
 * view and closed in onDestroyView, so the dialog actions work only while the view exists.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.FileTransferTool.FileBrowserActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.WiFiP2pTool.WiFiP2pActivity
import com.gardedor.remote_unlock.databinding.BluetoothDeviceItemBinding
import com.gardedor.remote_unlock.databinding.DataManagementBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * 数据管理：已保存的连接，点击设为默认或删除；右下角查看接收的文件，左下角打开 WiFi P2P
 */
class DataManagementFragment : Fragment() {
    private lateinit var binding: DataManagementBinding
    private lateinit var helper: DataQueryHelper
    private val records = ArrayList<RecordData>()

    private class Holder(val item: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(item.root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataManagementBinding.inflate(inflater, container, false)
        // Uses the same database name and version 1 as ScanFragment and UnlockFragment, so all
        // three see one table.
        helper = DataQueryHelper(requireContext(), getString(R.string.sqlDBName), null, 1)
        binding.lstData.layoutManager = LinearLayoutManager(context)
        binding.lstData.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun getItemCount() = records.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(BluetoothDeviceItemBinding.inflate(layoutInflater, parent, false))

            override fun onBindViewHolder(holder: Holder, position: Int) {
                val record = records[position]
                holder.item.nameBluetoothDeviceName.text = (if (record.isDefault) "[默认] " else "") + record.name
                // WLAN records show their ip; any other type shows its mac.
                holder.item.nameBluetoothDeviceMac.text =
                    "${record.type}  用户：${record.user}  " + (if (record.type == "WLAN") record.ip else record.mac)
                holder.item.cardBLUETOOTH.setOnClickListener { showActions(record) }
            }
        }
        binding.btnFiles.setOnClickListener {
            startActivity(Intent(requireContext(), FileBrowserActivity::class.java))
        }
        binding.btnP2p.setOnClickListener {
            startActivity(Intent(requireContext(), WiFiP2pActivity::class.java))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up records saved from ScanFragment since this list was
        // last shown.
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        helper.close()
    }

    private fun load() {
        records.clear()
        records.addAll(RecordSQLTool.getAllRecordData(helper.readableDatabase))
        // Every row is redrawn because load replaces the whole list.
        binding.lstData.adapter?.notifyDataSetChanged()
    }

    private fun showActions(record: RecordData) {
        QMUIDialog.MenuDialogBuilder(requireContext())
            .setTitle(record.name.toString())
            .addItems(arrayOf("设为默认", "删除")) { dialog, which ->
                val db = helper.writableDatabase
                // which is the menu index: 0 sets the default and 1 deletes. Both match the row by
                // all of its fields, so either returns false if no stored row matches the record
                // any more.
                val ok = if (which == 0) RecordSQLTool.setDefault(db, record) else RecordSQLTool.deletefromSQL(db, record)
                Toast.makeText(requireContext(), if (ok) "操作成功" else "操作失败", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                // The reload shows the new default flag or the removed row and drops the old
                // RecordData objects.
                load()
            }
            .show()
    }
}
