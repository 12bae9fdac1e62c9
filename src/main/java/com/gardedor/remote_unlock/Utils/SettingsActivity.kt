/*
 * Builds the settings screen as two QMUI grouped-list sections, created once in onCreate. Three
 * switches take their starting state from the private preferences file named by R.string.setting.
 * Each switch writes every change back under the keys auto_unlock, close_after_unlock and
 * bio_enable. Tapping one of these rows flips its switch, so the write always goes through the
 * switch's change listener. The other rows show a static port dialog, hand the update address to
 * an external viewer, or open the privacy and user agreement pages through
 * WelcomeActivity.openUrl.
 */
package com.gardedor.remote_unlock.Utils

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gardedor.remote_unlock.Application.WelcomeActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.ToolFragment.AboutFragment
import com.gardedor.remote_unlock.databinding.ActivitySettingBinding
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView

class SettingsActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var sp: SharedPreferences
    private lateinit var binding: ActivitySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must run before initMenu, because the switches read sp as soon as they are created.
        sp = getSharedPreferences(getString(R.string.setting), MODE_PRIVATE)
        initView()
        initMenu()
    }

    private fun initMenu() {
        binding.lvSettingList.run {
            val checkUpdate =
                createItemView(getString(R.string.check_update))
            checkUpdate.orientation = QMUICommonListItemView.VERTICAL
            val networkMode =
                createItemView(getString(R.string.network_type))
            networkMode.orientation = QMUICommonListItemView.VERTICAL
            networkMode.detailText = "内网模式/公网模式，后期支持公网模式，敬请期待"
            val autoUnlock =
                createItemView(getString(R.string.enable_auto_unlock))
            autoUnlock.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_SWITCH
            // A key that was never stored reads as false, so all three options start off on a
            // fresh install.
            autoUnlock.switch.isChecked = sp.getBoolean("auto_unlock", false)
            // The listener fires on user toggles and on programmatic changes to isChecked, and
            // apply saves the new value without blocking the UI thread.
            autoUnlock.switch.setOnCheckedChangeListener { _, isChecked ->
                val edit = sp.edit()
                edit.putBoolean("auto_unlock", isChecked)
                edit.apply()
            }
            val closeAfterUnlock =
                createItemView(getString(R.string.tip_close_after_unlock))
            closeAfterUnlock.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_SWITCH
            closeAfterUnlock.switch.isChecked = sp.getBoolean("close_after_unlock", false)
            closeAfterUnlock.switch.setOnCheckedChangeListener { _, isChecked ->
                val edit = sp.edit()
                edit.putBoolean("close_after_unlock", isChecked)
                edit.apply()
            }

            val bio = createItemView("开启新版身份验证功能")
            bio.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_SWITCH
            bio.switch.isChecked = sp.getBoolean("bio_enable", false)
            bio.switch.setOnCheckedChangeListener { _, isChecked ->
                val edit = sp.edit()
                edit.putBoolean("bio_enable", isChecked)
                edit.apply()
            }

            val exposePort = createItemView("端口列表")
            exposePort.orientation = QMUICommonListItemView.VERTICAL
            exposePort.detailText = "域名与端口配合使用，可自行搭建公网功能"

            QMUIGroupListView.newSection(this@SettingsActivity)
                .setTitle("常用设置")
                .addItemView(
                    networkMode
                ) {

                }
                .addItemView(
                    autoUnlock
                ) {
                    // Setting isChecked here triggers the listener above, so tapping the row text
                    // persists the value just as touching the switch does.
                    autoUnlock.switch.isChecked = !autoUnlock.switch.isChecked
                }
                .addItemView(
                    closeAfterUnlock
                ) {
                    closeAfterUnlock.switch.isChecked = !closeAfterUnlock.switch.isChecked
                }
                .addItemView(
                    exposePort
                ) {
                    showPortDialog()
                }
                .apply {
                    // The identity-verification row is added only on API 28 and above. On older
                    // devices the switch is built but never attached, and bio_enable keeps
                    // whatever value it already had.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        addItemView(
                            bio
                        ) {
                            bio.switch.isChecked = !bio.switch.isChecked
                        }
                    }
                }.addTo(this)
            val privacy =
                createItemView(getString(R.string.privacy_agreement))
            privacy.orientation = QMUICommonListItemView.VERTICAL

            val agreement =
                createItemView(getString(R.string.user_agreement))
            agreement.orientation = QMUICommonListItemView.VERTICAL
            QMUIGroupListView.newSection(this@SettingsActivity)
                .setTitle("关于")
                .addItemView(
                    checkUpdate
                ) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // ACTION_VIEW with the address from AboutFragment lets the system choose which
                    // installed app opens the update page.
                    val contentUrl: Uri = Uri.parse(AboutFragment.address)
                    intent.data = contentUrl
                    startActivity(intent)
                }.addItemView(
                    privacy
                ) {
                    WelcomeActivity.openUrl(this@SettingsActivity, this@SettingsActivity.resources.getString(R.string.privacy_url))
                }.addItemView(
                    agreement
                ) {
                    WelcomeActivity.openUrl(this@SettingsActivity, this@SettingsActivity.resources.getString(R.string.user_agreement_url))
                }.addTo(this)
        }
    }

    private fun showPortDialog() {
        val dialog = QMUIDialog.MessageDialogBuilder(this)
        dialog.apply {
            setTitle("远程设备端口一览")
            // The port numbers in this message are fixed text and do not come from any setting.
            setMessage("可以配合路由的端口映射实现公网解锁。虽然公网解锁为计算机控制带来便利，但仍请时刻注意网络安全！应用不保证远程设备数据的绝对安全！\n\n开机：局域网广播地址\n解锁：2084\n关机：2090\n待机：2090\n锁屏：2090\n文件传输：2090")
            addAction("确定") { qmuiDialog, _ ->
                qmuiDialog.dismiss()
            }
        }
        // The dialog's only action dismisses it, so the dialog has no other effect.
        dialog.create().show()
    }

    private fun initView() {
        binding.topbar.topbar.apply {
            // setTitle returns the title view, so the white color applies to the title text rather
            // than to the bar.
            setTitle("应用设置").setTextColor(getColor(R.color.white))
            addLeftBackImageButton().onClick {
                finish()
            }
            setTitleGravity(Gravity.CENTER)
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the statusBarColor assigned next would
            // not be drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.deepskyblue)
        }
    }

    override fun onClick(v: View) {

    }
}
