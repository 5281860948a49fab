/*
 * Serializable singleton of BuildType, another selectable build variant.
 */
package com.example.dypreferred.util

import java.io.Serializable

object SIT2: BuildType(), Serializable
