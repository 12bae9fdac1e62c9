/*
 * Shows a web page in a WebView, loading the address passed in the launching intent's url extra.
 * The page sits under a centered title bar whose back button finishes the activity, and the status
 * bar is tinted to match.
 */
package com.gardedor.remote_unlock.Utils

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.databinding.ActivityWebBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWeb()
        findViewById<QMUITopBarLayout>(R.id.topbar).apply {
            setBackgroundColor(resources.getColor(R.color.deepskyblue))
            setTitle("协议").setTextColor(getColor(R.color.white))
            setTitleGravity(Gravity.CENTER)
            // The safe call skips the listener if no back button is returned.
            addLeftBackImageButton()?.setOnClickListener {
                finish()
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.deepskyblue)
    }

    private fun setWeb() {
        // If the extra is absent, getStringExtra returns null, and toString turns it into the
        // literal text "null", which is then passed to loadUrl.
        binding.webview.loadUrl(intent.getStringExtra("url").toString())
    }
}
