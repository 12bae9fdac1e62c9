/*
 * Hosts the app's main screen: it sets up a top bar, a bottom navigation bar and the fragments
 * that take turns filling one container. onCreate wires the top bar and tab listener, asks for
 * permissions through EasyPermissions, builds the fragments and shows the unlock fragment first.
 * Permission results go back through onRequestPermissionsResult into EasyPermissions, which calls
 * onPermissionsGranted or onPermissionsDenied. A one-time notice is kept in shared preferences
 * until the user confirms it, and back must be pressed twice within two seconds to end the
 * process.
 */
package com.gardedor.remote_unlock

import android.Manifest
import android.os.Bundle
import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.gardedor.remote_unlock.ToolFragment.AboutFragment
import com.gardedor.remote_unlock.ToolFragment.DataManagementFragment
import com.gardedor.remote_unlock.ToolFragment.ModeFragment
import com.gardedor.remote_unlock.ToolFragment.ScanFragment
import com.gardedor.remote_unlock.ToolFragment.UnlockFragment
import com.gardedor.remote_unlock.databinding.ActivityMainBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.special.ResideMenu.ResideMenu
import com.stephentuso.welcome.WelcomeHelper
import com.tencent.bugly.crashreport.CrashReport

import it.sephiroth.android.library.bottomnavigation.BottomNavigation

import pub.devrel.easypermissions.EasyPermissions

import kotlin.system.exitProcess

class MainActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    companion object{
        var appUnlockFragmentInited = false;
    }

    internal var menu: ResideMenu? = null
    internal var unlock: Fragment? = null
    internal var scan: Fragment? = null
    internal var mode: Fragment? = null
    internal var dataManagement: Fragment? = null
    internal var about: Fragment? = null
    internal lateinit var fragmentManager: FragmentManager
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    internal var firstTime: Long = 0
    internal var currentFragment: Fragment? = null
    var welcomeScreen: WelcomeHelper? = null

    internal lateinit var binding: ActivityMainBinding

    internal var FINGER_REQUEST_CODE = 1

    internal var toolbar: QMUITopBarLayout? = null

    /**
     * 初始化底部导航栏
     */
    private fun initBottomMenu() {
        binding.bnBar.setOnMenuItemClickListener(object : BottomNavigation.OnMenuItemSelectionListener {
            // menu 点击
            override fun onMenuItemSelect(itemId: Int, position: Int, fromUser: Boolean) {
                // Tab position picks the fragment: 0 unlock, 1 scan, 2 data management, 3 about.
                // Any other position does nothing. The !! relies on onCreate having built the
                // fragments before the user can tap a tab.
                when (position) {
                    // commitAllowingStateLoss does not throw if the activity state is already
                    // saved, whereas commit() would.
                    1 -> switchFragment(scan!!).commitAllowingStateLoss()
                    // 数据管理模块
                    2 -> switchFragment(dataManagement!!).commitAllowingStateLoss()
                    3 -> switchFragment(about!!).commitAllowingStateLoss()
                    0 -> switchFragment(unlock!!).commitAllowingStateLoss()
                }
            }

            // menu reclick
            override fun onMenuItemReselect(itemId: Int, position: Int, fromUser: Boolean) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false);
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = findViewById(R.id.topbar)
        toolbar?.setBackgroundColor(resources.getColor(R.color.deepskyblue))
        toolbar?.setTitle("远程解锁")!!.setTextColor(getColor(R.color.white))
        toolbar?.setTitleGravity(Gravity.CENTER)
        toolbar?.addLeftBackImageButton()?.setOnClickListener {
            this.finish()
        }
        // 初始化底部 Menu
        initBottomMenu()
        checkPermission()
        fragmentManager = supportFragmentManager
        unlock = UnlockFragment()
        scan = ScanFragment()
        mode = ModeFragment()
        dataManagement = DataManagementFragment()
        about = AboutFragment()
        // Plain commit() is used here because the state cannot have been saved yet during
        // onCreate.
        switchFragment(unlock!!).commit()
        // 改状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.deepskyblue)

        showTip()
    }

    private fun showTip() {
        val devicePreferences: SharedPreferences =
                getSharedPreferences(getString(R.string.shardpreferences_device), Context.MODE_PRIVATE)
        // A null value means the notice was never confirmed. Any stored value hides it for good.
        val tip1 = devicePreferences.getString("tip_1", null)
        if (tip1 == null) {
            val editor = devicePreferences.edit()
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("如果遇到无法进行指纹验证或者验证崩溃问题，请在手机锁屏设置中启用指纹解锁屏幕的功能。使用若出现问题，欢迎反馈~")
                    .setTitle("公告")
                    .addAction(
                            "我已知晓，不再提示"
                    ) { dialog, index ->
                        dialog.dismiss()
                        // The flag is written only from this action. If the dialog is closed
                        // another way, the notice shows again on the next launch.
                        editor.putString("tip_1", "ok")
                        editor.apply()
                    }
                    .show()
        }
    }

    // 检查权限
    private fun checkPermission() {
        val perms = arrayOf(Manifest.permission.USE_FINGERPRINT, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // hasPermissions is true only when every listed permission is granted. If even one is
        // missing, all of them are requested again under the WRITE_PERMISSION code.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(this, "请允许指纹、存储、相机和位置权限", WRITE_PERMISSION, *perms)
        }
    }

    val WRITE_PERMISSION = 0x02
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setMessage("权限获取失败，请允许:\n1.指纹(快速解锁)\n2.存储(存储、下载数据)\n3.相机权限(扫描二维码)\n4.位置权限(用于蓝牙扫描)")
        builder.setTitle("提示")
        builder.addAction(
                "好的"
        ) { dialog, index ->
            dialog.dismiss()
            // Asking again after the dialog closes keeps the user in a loop of prompts until every
            // permission is granted.
            checkPermission()
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // Example: a press at 10000 ms is 10000 ms after 0, so the toast shows and firstTime
        // becomes 10000. A press at 11500 is only 1500 ms later, so the app exits. A press at
        // 12500 instead would show the toast again and reset firstTime.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            // 退出程序
            this.finish()
            // exitProcess(0) ends the whole process right after finishing, not just this activity.
            exitProcess(0)
        }
    }

    /**
     * Returns the transaction uncommitted so each caller chooses commit() or
     * commitAllowingStateLoss(). A fragment not yet added is first added with its class name as
     * its tag. replace then removes the other fragments in the container. currentFragment is
     * updated before the transaction is committed.
     */
    private fun switchFragment(targetFragment: Fragment): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (!targetFragment.isAdded) {
            transaction.add(R.id.fragmentShow, targetFragment, targetFragment.javaClass.name)
        }
        transaction.replace(R.id.fragmentShow, targetFragment)
        currentFragment = targetFragment
        return transaction
    }

}
