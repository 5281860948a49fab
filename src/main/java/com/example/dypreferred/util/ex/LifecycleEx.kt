/*
 * Ties clean-up to an owner's lifetime with an observer that waits for ON_DESTROY.
 */
package com.example.dypreferred.util.ex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] once, when the owner is destroyed.
 */
fun LifecycleOwner.onDispose(block: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer is removed before block runs, so it is detached even if block
                // throws.
                source.lifecycle.removeObserver(this)
                block()
            }
        }
    })
}
