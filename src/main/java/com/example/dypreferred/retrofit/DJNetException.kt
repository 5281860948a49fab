/*
 * Sentinel error with code -11 that getOrThrow swaps for the server's status and message.
 */
package com.example.dypreferred.retrofit

object DJNetException : MyObserverException(-11, "")
