// Local stand-in for the list library com.aracoix.register (no registry serves it): chooses the
// RegisterItem for each item of type T, so one list can show several holder types.
package com.aracoix.register

abstract class MultiRegister<T> {
    abstract fun pickItem(position: Int, data: T): RegisterItem
}
