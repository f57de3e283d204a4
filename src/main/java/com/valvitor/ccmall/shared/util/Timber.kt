package com.valvitor.ccmall.shared.util

// Logging is disabled: messages are discarded.
object Timber {
    fun d(msg: Any) {
    }

    /**
     * JvmStatic lets Java call Timber.e directly; d needs INSTANCE.
     */
    @JvmStatic fun e(msg: Any) {
    }
}
