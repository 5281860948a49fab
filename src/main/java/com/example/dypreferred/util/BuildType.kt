package com.example.dypreferred.util

/**
 * The environments the app can be built for.
 */
sealed class BuildType
