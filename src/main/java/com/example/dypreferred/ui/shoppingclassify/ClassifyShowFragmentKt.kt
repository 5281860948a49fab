/*
 * Declares two private argument key constants, param1 and param2.
 */
@file:JvmName("ClassifyShowFragmentKt")

package com.example.dypreferred.ui.shoppingclassify

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
