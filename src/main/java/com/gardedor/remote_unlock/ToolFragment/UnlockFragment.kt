/*
 * Checks a fingerprint and, on success, sends the unlock request for the default record through
 * Connect. auth first looks up the default record and stops with a warning when there is none. It
 * then uses BiometricPrompt when bio_enable is on and the API level is at least P, and
 * FingerprintManager otherwise. cancel holds the signal of the current attempt. auth cancels the
 * previous attempt before starting, and onPause cancels it so the sensor does not keep listening
 * in the background.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gardedor.remote_unlock.Common.Connect
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.MainActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.databinding.UnlockBinding

/**
 * 指纹解锁：验证成功后用默认连接解锁电脑
 */
class UnlockFragment : Fragment() {
    private lateinit var binding: UnlockBinding
    private var cancel: CancellationSignal? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UnlockBinding.inflate(inflater, container, false)
        binding.btnFingerTip.setOnClickListener { auth() }
        binding.lavFingerPrint.setOnClickListener { auth() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 本进程第一次显示时，按设置自动开始验证
        if (!MainActivity.appUnlockFragmentInited) {
            MainActivity.appUnlockFragmentInited = true
            if (setting().getBoolean("auto_unlock", false)) {
                auth()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the fingerprint reader when the page leaves the foreground, and the animation with
        // it.
        cancel?.cancel()
        binding.lavFingerPrint.pauseAnimation()
    }

    private fun setting() = requireContext().getSharedPreferences(getString(R.string.setting), Context.MODE_PRIVATE)

    private fun warn(text: String) {
        binding.tvFingerWarn.text = text
    }

    private fun auth() {
        val context = requireContext()
        val helper = DataQueryHelper(context, getString(R.string.sqlDBName), null, 1)
        val info = RecordSQLTool.getDefaultRecordData(helper.readableDatabase)
        // The helper is closed before authentication; info is a plain object and stays usable
        // afterwards.
        helper.close()
        if (info == null) {
            warn("还未配置默认连接，请在扫描时添加默认配置")
            return
        }
        // Cancels any attempt still running, so a second tap does not leave two attempts open. A
        // new signal is needed because a cancelled one stays cancelled.
        cancel?.cancel()
        cancel = CancellationSignal()
        // Both conditions are needed because BiometricPrompt exists only from API 28 (P).
        if (setting().getBoolean("bio_enable", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bioAuth(info)
            return
        }
        val manager = context.getSystemService(FingerprintManager::class.java)
        if (manager == null || !manager.isHardwareDetected) {
            warn("设备不支持指纹识别")
            return
        }
        if (!manager.hasEnrolledFingerprints()) {
            warn("未录入指纹，请在系统设置中添加指纹")
            return
        }
        warn("")
        binding.lavFingerPrint.playAnimation()
        // With a null crypto object, the callback only reports whether the finger matched.
        manager.authenticate(null, cancel, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                unlock(info)
            }

            override fun onAuthenticationFailed() {
                // A failed match does not end the attempt, so the user can simply try again.
                warn("指纹不匹配，请重试")
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Errors, including the cancellation from onPause, end the attempt, so the
                // animation stops here.
                binding.lavFingerPrint.pauseAnimation()
                warn(errString.toString())
            }
        }, null)
    }

    private fun bioAuth(info: RecordData) {
        val executor = requireContext().mainExecutor
        BiometricPrompt.Builder(requireContext())
            .setTitle("指纹解锁")
            .setDescription("验证指纹后解锁电脑")
            .setNegativeButton("取消", executor) { _, _ -> }
            .build()
            .authenticate(cancel!!, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    unlock(info)
                }

                override fun onAuthenticationFailed() {
                    warn("指纹不匹配，请重试")
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    warn(errString.toString())
                }
            })
    }

    private fun unlock(info: RecordData) {
        // Returns quietly when the fragment is no longer attached, since Connect needs the
        // activity for its Toast and for finish.
        val activity = activity ?: return
        binding.lavFingerPrint.pauseAnimation()
        Toast.makeText(activity, "验证成功，连接中...", Toast.LENGTH_SHORT).show()
        // When this setting is on, Connect finishes the activity after a successful unlock.
        val close = setting().getBoolean(getString(R.string.func_close_after_unlock), false)
        Connect.start(activity, info, close)
    }
}
