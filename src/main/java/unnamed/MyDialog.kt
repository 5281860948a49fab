package unnamed

import android.app.Dialog
import android.content.Context

/**
 * Plain dialog with the given theme; callers set its content and window.
 */
class MyDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
