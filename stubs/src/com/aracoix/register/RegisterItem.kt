// Local stand-in for the list library com.aracoix.register (no registry serves it): a row's holder
// class and the click handler its clicks go to.
package com.aracoix.register

class RegisterItem(val clazz: Class<*>, val onClick: RegisterOnClick? = null)
