/*
 * Builds the about page: it shows the installed versionName and opens SettingsActivity, or a
 * viewer for the download address, when the buttons are tapped.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gardedor.remote_unlock.Utils.SettingsActivity
import com.gardedor.remote_unlock.databinding.AppAboutBinding

/**
 * 关于：版本号、应用设置、下载电脑端
 */
class AboutFragment : Fragment() {
    companion object {
        // 电脑端下载地址，设置页的检查更新也打开它
        const val address = "http://docs.example/download.html"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AppAboutBinding.inflate(inflater, container, false)
        val context = requireContext()
        // The app's own package is always installed, so getPackageInfo finds it; a null
        // versionName would be appended as the text null.
        binding.textVersion.text = "版本：" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(context, SettingsActivity::class.java))
        }
        binding.btnDownloadPC.setOnClickListener {
            // ACTION_VIEW lets the system choose which app handles the URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
        }
        return binding.root
    }
}
