/*
 * Gates the app behind the user agreement. On launch it reads the "first" flag from the device
 * preferences and jumps to MainActivity when the flag is set. Otherwise the agree box must be
 * ticked before Enter stores the flag and moves on. Both agreement links open their URL in
 * WebViewActivity through the shared openUrl helper.
 */
package com.gardedor.remote_unlock.Application

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.gardedor.remote_unlock.MainActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Utils.WebViewActivity
import com.gardedor.remote_unlock.databinding.ActivityWelcome2Binding
import com.qmuiteam.qmui.arch.QMUIActivity

class WelcomeActivity : QMUIActivity() {

    private lateinit var binding:ActivityWelcome2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcome2Binding.inflate(layoutInflater);
        setContentView(binding.root)
        val sharedPreferences = getSharedPreferences(getString(R.string.shardpreferences_device), MODE_PRIVATE);
        // -1 is only the default for a missing key, so any stored value, such as the 0 written on
        // Enter, counts as agreed.
        if(sharedPreferences.getInt("first",-1) != -1){
            // 已同意过协议，直接进入主页
            navToIndex();
            finish();
        }
        setView()
        setListener()
    }

    private fun setView(){
        binding.btnEnter.setTextColor(resources.getColor(R.color.white));
    }

    private fun setListener(){
        binding.tvUserAgreement.setOnClickListener{
            openUrl(this,resources.getString(R.string.user_agreement_url));
        }
        binding.tvPrivacy.setOnClickListener{
            openUrl(this,resources.getString(R.string.privacy_url));
        }

        binding.btnEnter.setOnClickListener{
            // When the box is unticked, only a toast shows and nothing is stored, so this screen
            // appears again on the next launch.
            if(binding.cbAgree.isChecked()){
                // 检查完毕 , 记录
                var sharedPreferences = getSharedPreferences(getString(R.string.shardpreferences_device), MODE_PRIVATE);
                var editor = sharedPreferences.edit();
                editor.putInt("first",0);
                editor.apply();
                navToIndex();
            }else{
                Toast.makeText(this,"未勾选同意用户协议与隐私协议",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Finishing here drops the welcome screen from the back stack, so Back on the main page does
     * not return to it.
     */
    private fun navToIndex(){
        var intent = Intent(this,MainActivity::class.java);
        startActivity(intent);
        finish();
    }

    companion object {

        /**
         * The address travels under the "url" extra, and the caller's context starts
         * WebViewActivity.
         */
        fun openUrl(context: Context,url:String){
            val intent = Intent(
                context,
                WebViewActivity::class.java
            );
            intent.putExtra("url", url); // extra是额外传的参数
            context.startActivity(intent);
        }

    }

}
