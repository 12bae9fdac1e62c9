/*
 * Inflates the empty layout and attaches nothing to it, so the fragment holds no state and reacts
 * to no input.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gardedor.remote_unlock.databinding.AppEmptyBinding

/**
 * 模式页：MainActivity 创建但不放入底部导航，只显示空白布局
 */
class ModeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AppEmptyBinding.inflate(inflater, container, false).root
    }
}
