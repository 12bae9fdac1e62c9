package com.gardedor.remote_unlock.widgets

import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper

/**
 * Holds the record database helper that the shortcut and the quick settings tile share.
 */
class UnlockWidget {
    companion object {
        /**
         * Null until something assigns it; every reader must handle null.
         */
        var helper: DataQueryHelper? = null
    }
}
