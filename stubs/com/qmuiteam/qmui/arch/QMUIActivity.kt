// Stand-in for QMUI's arch artifact (not served by Maven Central): the base activity WelcomeActivity extends.
package com.qmuiteam.qmui.arch

import androidx.appcompat.app.AppCompatActivity

open class QMUIActivity : AppCompatActivity()
