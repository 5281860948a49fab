/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel: 10 dp at density
 * 2.75 is 27.5 + 0.5, truncated to 28.
 */
package com.example.baseui.util.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
