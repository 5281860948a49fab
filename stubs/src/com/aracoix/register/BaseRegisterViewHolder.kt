// Local stand-in for the list library com.aracoix.register (no registry serves it): the base of
// every list row. Holds the row's binding and passes clicks on the views a holder names to the
// RegisterOnClick of its row; the click guard is the app's own View.multiClickListener.
package com.aracoix.register

import android.view.View
import androidx.viewbinding.ViewBinding
import com.example.baseui.util.util.ex.multiClickListener as guardedClickListener

abstract class BaseRegisterViewHolder<T, B : ViewBinding>(binding: B) : RegisterViewHolder<T>(binding.root) {

    open val mBinding: B = binding

    /** Told of a tap on the row's item by holders that report the item itself. */
    var clickListener: OnDataSetListener<T>? = null

    fun addOnClickListener(view: View) {
        view.setOnClickListener { registerOnClick?.onClick(it, bindingAdapterPosition) }
    }

    @JvmName("addOnClickListenerTo")
    fun View.addOnClickListener() = addOnClickListener(this)

    fun addMultiClickListener(view: View) {
        view.multiClickListener { registerOnClick?.onClick(it, bindingAdapterPosition) }
    }

    @JvmName("addMultiClickListenerTo")
    fun View.addMultiClickListener() = addMultiClickListener(this)

    fun multiClickListener(view: View, block: (View) -> Unit) = view.multiClickListener(block)

    @JvmName("multiClickListenerTo")
    fun View.multiClickListener(block: (View) -> Unit) = this.guardedClickListener { block(it) }
}

fun interface OnDataSetListener<T> {
    fun onDataSet(data: T, position: Int)
}
