// Local stand-in for the list library com.aracoix.register (no registry serves it): a row click,
// given the clicked view and the row's adapter position.
package com.aracoix.register

import android.view.View

fun interface RegisterOnClick {
    fun onClick(view: View, position: Int)
}
