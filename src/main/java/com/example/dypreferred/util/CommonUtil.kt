/*
 * Finds a local IPv4 address by walking every network interface and each of its addresses in
 * enumeration order.
 */
package com.example.dypreferred.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object CommonUtil {

    /** The device's first non-loopback IPv4 address, "" when it has none. */
    fun getIpAddress(context: Context): String {
        for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
            for (address in networkInterface.inetAddresses) {
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    // A null host string returns "" and ends the search.
                    return address.hostAddress ?: ""
                }
            }
        }
        return ""
    }
}
