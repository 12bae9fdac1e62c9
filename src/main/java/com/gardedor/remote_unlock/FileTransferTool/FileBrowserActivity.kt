/*
 * Lists the files in the download folder under the app's private files directory, sorted by name,
 * and opens a tapped file in another app. The list is read once in onCreate, so files that arrive
 * while the screen is open appear only after it is opened again. processFile sits in the companion
 * object and needs only an Activity and a File.
 */
package com.gardedor.remote_unlock.FileTransferTool

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.databinding.ActivityFolderBrowserBinding
import com.gardedor.remote_unlock.databinding.FileTransferFolderShowBinding
import java.io.File

/**
 * 已接收文件列表（WiFi P2P保存在filesDir/download），点击打开
 */
class FileBrowserActivity : AppCompatActivity() {
    lateinit var binding: ActivityFolderBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topbar.topbar.let { topbar ->
            topbar.setBackgroundColor(getColor(R.color.deepskyblue))
            topbar.setTitle("已接收的文件").setTextColor(getColor(R.color.white))
            topbar.setTitleGravity(Gravity.CENTER)
            topbar.addLeftBackImageButton()?.setOnClickListener { finish() }
        }
        // listFiles returns null when the folder is missing or unreadable, and that case becomes
        // an empty list.
        val files = File(filesDir, "download").listFiles()?.sortedBy { it.name } ?: listOf()
        binding.lstFolderFiles.layoutManager = LinearLayoutManager(this)
        binding.lstFolderFiles.adapter = object : RecyclerView.Adapter<FileHolder>() {
            override fun getItemCount() = files.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                FileHolder(FileTransferFolderShowBinding.inflate(layoutInflater, parent, false))

            override fun onBindViewHolder(holder: FileHolder, position: Int) {
                holder.item.tvFileName.text = files[position].name
                holder.item.tvFileName.setOnClickListener {
                    // The file is looked up by position when the click happens; the list never
                    // changes after onCreate, so the position stays valid.
                    processFile(this@FileBrowserActivity, files[position])
                }
            }
        }
    }

    class FileHolder(val item: FileTransferFolderShowBinding) : RecyclerView.ViewHolder(item.root)

    companion object {
        /**
         * 通过FileProvider以扩展名对应的类型打开文件，没有可用应用时提示
         */
        fun processFile(activity: Activity, file: File) {
            // getUriForFile throws IllegalArgumentException when the authority or the file's
            // location is not covered by the provider's configured paths.
            val uri = FileProvider.getUriForFile(activity, "com.gardedor.remote_unlock.fileprovider", file)
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "没有可以打开该文件的应用", Toast.LENGTH_LONG).show()
            }
        }
    }
}
