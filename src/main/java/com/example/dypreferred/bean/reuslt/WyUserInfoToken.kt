package com.example.dypreferred.bean.reuslt

import java.io.Serializable

/**
 * IM user kept by AppContext.setWyUserInfoToken. No caller reads a field of it yet; add the fields a screen needs.
 */
class WyUserInfoToken : Serializable
