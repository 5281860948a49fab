package com.example.dypreferred.util.ex

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.dypreferred.MyApplication

/**
 * The context nearest to the receiver: itself, a view's or holder's, a fragment's, else the application's.
 */
fun Any?.getContext(): Context = when (this) {
    is Context -> this
    is View -> context
    is RecyclerView.ViewHolder -> itemView.context
    is Fragment -> requireContext()
    else -> MyApplication.getContext()
}

@JvmName("contextOf")
fun getContext(any: Any?): Context = any.getContext()

val Any?.context: Context
    @JvmName("contextOfAny") get() = getContext()
