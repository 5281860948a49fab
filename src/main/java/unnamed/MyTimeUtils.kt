package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

object MyTimeUtils {

    /**
     * Time from [startTime] to [endTime] (both "yyyy-MM-dd HH:mm:ss") as text, e.g. "1小时5分钟",
     * "3分钟20秒" or "40秒".
     */
    fun diffTime(startTime: String, endTime: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val seconds = (format.parse(endTime)!!.time - format.parse(startTime)!!.time) / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return when {
            hours > 0 -> "${hours}小时${minutes}分钟"
            minutes > 0 -> "${minutes}分钟${rest}秒"
            else -> "${rest}秒"
        }
    }
}
