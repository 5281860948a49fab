// Local stand-in for the uCrop image cropper com.yalantis.ucrop.UCrop (no registry serves it): there
// is no crop screen; start() hands the picked image back to the fragment uncropped, as a finished
// crop whose output is the source image.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri) {

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        Handler(Looper.getMainLooper()).post {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(EXTRA_OUTPUT_URI, source))
        }
    }

    companion object {
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        @JvmStatic
        fun of(source: Uri, destination: Uri, dataSource: ArrayList<String>): UCrop = UCrop(source)
    }
}
