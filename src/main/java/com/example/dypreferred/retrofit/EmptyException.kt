package com.example.dypreferred.retrofit

/**
 * 空数据
 */
object EmptyException : Exception()
