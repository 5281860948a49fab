/*
 * Immutable version record: download link, force-update flag, code, name and info text; not
 * Serializable.
 */
package bean.reuslt

/**
 * id is typed Any, so callers must cast it before type-specific use.
 */
data class ResultVersion(val downloadUrl: String,
                         val forceUpdate: Boolean,
                         val id: Any,
                         val versionCode: String,
                         val versionInfo: String,
                         val versionName: String)
