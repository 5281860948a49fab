package com.example.baseui.util.bean

import java.io.Serializable

/**
 * What a QR page shows: a team's or a person's name and avatar, and the text the code carries
 * (bitmap).
 */
data class IntentQr(
    var isTeam: Boolean,
    var name: String,
    var avatar: String,
    var bitmap: String
) : Serializable
