/*
 * Sends a "lock" command for one MAC address to a device over a socket shared through
 * SocketHolder, on a background thread, while a progress dialog is shown. doInBackground opens or
 * reopens the socket, writes a JSON request, reads the whole reply, and turns the reply's status
 * and version into resultCode and message. onPostExecute closes the dialog and passes both values
 * to the ReturnListener, which must be set before execute() for the result to arrive. The dialog's
 * negative button cancels the task.
 */
package com.gardedor.remote_unlock.FileTransferTool

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.AsyncTask

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.gardedor.remote_unlock.Common.FunctionTool
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Security.VersionChecker

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

class FileTransferLockTask(private val context: Context, private val IP: String, private val MAC: String, private val passwd: String?) :
    AsyncTask<String, String, Void>(), DialogInterface.OnClickListener {

    internal var path: String? = null
    internal var message: String = ""
    internal var dialog: ProgressDialog
    /**
     * Stays -1 unless the reply is a JSON null body or has status "0"; both of those set it to 0.
     */
    private var resultCode = -1
    private var mReturnListener: ReturnListener? = null
    private var recvStr:String? = null

    init {
        this.dialog = ProgressDialog(context)
    }

    public fun setmReturnListener(listener: ReturnListener){
        mReturnListener = listener
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // The task is its own button listener, so pressing this button runs onClick, which cancels
        // the task; a cancelled AsyncTask gets onCancelled instead of onPostExecute, so the
        // listener is not called.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this)
        dialog.setMessage("正在请求")
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onPostExecute(aModel: Void?) {
        dialog.dismiss()
        mReturnListener?.onReturnListener(resultCode, message)
    }

    override fun onProgressUpdate(vararg values: String) {
        super.onProgressUpdate(*values)
        dialog.setMessage(values[0])
    }

    override fun doInBackground(vararg strings: String): Void? {
        try {
            // An open shared socket is reused; a closed or missing one is replaced by
            // createSocket, which may return null, and that case is reported as the device being
            // offline.
            if (SocketHolder.socket != null && SocketHolder.socket!!.isClosed) {
                SocketHolder.socket = FileTransferActivity.createSocket(context, IP)
            } else if (SocketHolder.socket == null) {
                SocketHolder.socket = FileTransferActivity.createSocket(context, IP)
            }
            if (SocketHolder.socket == null) {
                throw IOException(context.getString(R.string.msg_device_offline))
            }
            val outputStream = SocketHolder.socket!!.getOutputStream()
            val data = JSONObject()
            data.put("action", "lock")
            data.put("mac", MAC)
            // Calling toString() on a null passwd gives the text "null", so a null password is
            // hashed as that word.
            data.put("password", FunctionTool.md5(passwd.toString()))
            // oriMac is added only when detectModes returns 1.
            if(FunctionTool.detectModes(context)==1) {
                data.put("oriMac", MAC)
            }
            outputStream.write(data.toString().toByteArray(StandardCharsets.UTF_8))
            // read the whole response until the server closes the stream
            val inStream = BufferedInputStream(SocketHolder.socket!!.getInputStream())
            val output = ByteArrayOutputStream()
            var len = 0
            val buffer = ByteArray(1024)
            while (true) {
                // read returns -1 only at end of stream, so the loop runs until the peer closes
                // its side; a 2500-byte reply arrives in chunks of 1024, 1024 and 452.
                len = inStream.read(buffer, 0, 1024)
                if (len == -1){
                    break
                }
                output.write(buffer, 0, len)
            }
            SocketHolder.socket!!.close()
            recvStr = String(output.toByteArray(), Charset.forName("UTF-8"))
            val gson = Gson()
            try {
                // Gson returns null for an empty body; that case sets resultCode to 0 and carries
                // msg_lock_success out as the exception text, so the status checks are skipped.
                // Malformed JSON becomes msg_invalid_data.
                val response = gson.fromJson(recvStr, JsonObject::class.java)
                if (response === null) {
                    resultCode = 0
                    throw IOException(context.getString(R.string.msg_lock_success))
                }
            }catch (e: JsonSyntaxException){
                throw IOException(context.getString(R.string.msg_invalid_data))
            }
            // The reply is parsed a second time because the first result is scoped to the try
            // block.
            val response = gson.fromJson(recvStr, JsonObject::class.java)
            if (!response.has("status")) {
                throw IOException(context.getString(R.string.msg_no_responce_state))
            }
            if (response.has("version")) {
                val version = response.get("version").asInt
                // The status is read only when version is at least versionRequirement; if the
                // requirement is 3, a version of 2, or no version field, gives
                // warn_version_to_low.
                if (version >= VersionChecker.versionRequirement) {
                    when (response.get("status").asString) {
                        "0" -> {
                            resultCode = 0
                            // On success, message holds the raw reply text rather than a localized
                            // string.
                            this.message = recvStr!!
                        }
                        "-2" -> {
                            throw IOException(context.getString(R.string.msg_device_offline))
                        }
                        "-3" -> {
                            throw IOException(context.getString(R.string.passwd_incorrect))
                        }
                        "-5", "-7" -> {
                            throw IOException(context.getString(R.string.msg_lock_error))
                        }
                        else -> {
                            throw IOException(context.getString(R.string.msg_unknown_error))
                        }
                    }
                } else {
                    throw IOException(context.getString(R.string.warn_version_to_low))
                }
            } else {
                throw IOException(context.getString(R.string.warn_version_to_low))
            }
        } catch (e: IOException) {
            // Every failure ends here: message becomes the exception text and resultCode keeps its
            // current value.
            this.message = e.message.toString()
        } catch (e: JSONException) {
            this.message = e.message.toString()
        }
        finally {
            // The socket is closed on every path, so the next task must open a new one.
            SocketHolder.socket?.close()
            if(recvStr!=null) {
                recvStr = ""
            }
        }
        return null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        cancel(true)
    }

    interface ReturnListener{
        fun onReturnListener(resultCode: Int, message: String)
    }
}
