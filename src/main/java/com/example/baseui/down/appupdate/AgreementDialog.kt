/*
 * Shows a modal agreement dialog whose two buttons are its only exits. Cancel also finishes the
 * host activity. Confirm runs the stored callback.
 */
package com.example.baseui.down.appupdate

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.example.baseui.R

/**
 * The service agreement and privacy policy, asked once before the app starts; declining closes the app.
 */
class AgreementDialog(private val activity: Activity) : Dialog(activity) {
    private var onAgree: (() -> Unit)? = null

    fun setOnAgreeListener(listener: () -> Unit) {
        onAgree = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        // Back presses and outside taps cannot close it.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            activity.finish()
        }
        // The listener is read at click time; if none was set, confirming only dismisses.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onAgree?.invoke()
        }
    }
}
