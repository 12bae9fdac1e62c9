/*
 * Scans a QR code with the camera, decrypts its text with SecurityTransform and parses it as JSON.
 * It returns the JSON to the calling activity only if it has a "mac" field. The camera runs
 * between onStart and onStop, and ZXingView reports to this activity as its delegate. Any
 * unreadable or unsuitable code shows a retry dialog instead of ending the activity.
 */
package com.gardedor.remote_unlock.Common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Security.SecurityTransform

class QRCodeScannerP2PActivity : AppCompatActivity(),QRCodeView.Delegate {

    internal var zXingView: ZXingView? = null
    /**
     * Flashlight state: 0 means off and 1 means on. The button listener toggles it and picks the
     * matching icon.
     */
    internal var flash_ligtht = 0
    internal var btn_flashlight:FloatingActionButton?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_qrcode)

        zXingView = findViewById(R.id.qrscanner)
        btn_flashlight = findViewById(R.id.qrscanner_flashlight)
        zXingView?.setDelegate(this)

        // The result defaults to cancelled, so leaving before a good scan hands back
        // RESULT_CANCELED with no data.
        this.setResult(Activity.RESULT_CANCELED)

        btn_flashlight?.setOnClickListener {
            if (flash_ligtht==0){
                zXingView?.openFlashlight()
                flash_ligtht=1
                btn_flashlight?.setImageResource(android.R.drawable.presence_online)
            }else{
                zXingView?.closeFlashlight()
                flash_ligtht=0
                btn_flashlight?.setImageResource(android.R.drawable.presence_invisible)
            }
        }
    }

    private fun startScan(){
        zXingView?.startCamera()
        zXingView?.scanBoxView?.tipText= "请将接收码放入框中"
        zXingView?.startSpotAndShowRect()
    }

    /**
     * Scanning starts here and stopCamera runs in onStop, so the camera is only in use while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        startScan()
    }

    override fun onDestroy() {
        zXingView?.onDestroy()
        super.onDestroy()
    }

    override fun onStop() {
        zXingView?.stopCamera()
        super.onStop()
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String) {
        try {
            // If decryption throws, the text falls back to "{}". That parses to an empty object
            // with no "mac", so it reaches the same retry dialog as malformed JSON.
            val jsonObject = Gson().fromJson(runCatching { SecurityTransform.decrypt(result) }.getOrDefault("{}"), JsonObject::class.java)
            // p2p 码检测
            if (!jsonObject.has("mac")){
                throw JsonSyntaxException("不是有效的二维码")
            }

            vibrate()
            val intent = Intent()
            // The caller reads the whole decrypted object as a string under the "result" extra.
            intent.putExtra("result", jsonObject.toString())
            this.setResult(Activity.RESULT_OK,intent)
            finish()
        }catch (e:JsonSyntaxException){
            AlertDialog.Builder(this).setMessage(e.message.toString())
                .setPositiveButton("重试"){
                    _,_->run {
                        // Retry starts spotting again so another code can be read without
                        // restarting the activity.
                        zXingView?.startSpotAndShowRect()
                    }
                }.setCancelable(false).show()
            setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * Adds the darkness hint only if it is not already there. When light returns, it cuts the tip
     * text back to just before the hint.
     */
    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tip = zXingView?.scanBoxView?.tipText
        if (isDark) {
            if (tip!!.contains("\n\n环境过暗，请打开闪光灯")) {
            } else {
                zXingView?.scanBoxView?.tipText =  tip + "\n\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tip!!.contains("\n\n环境过暗，请打开闪光灯")) {
                val s: String =
                    tip.substring(0, tip.indexOf("\n\n环境过暗，请打开闪光灯"))
                zXingView?.scanBoxView?.tipText = s
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("QRCODE:", "打开相机出错")
    }
}
