/*
 * A DialogFragment configured through its setters, which createDialog calls before show. Each
 * setting is read at one lifecycle step. onCreate picks a title-less style, and onCreateView
 * inflates layoutId. onViewCreated hands the view to the convert listener, and onStart sizes,
 * places and animates the window. The settings live only in fields, not in arguments or saved
 * state. So a fragment the system rebuilds starts with every field at its default.
 */
package com.example.baseui.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog showing one layout, set up by {@link CreateDialogKt#createDialog}: its size as a share of
 * the screen (0 = wrap content), gravity, window animations, whether the window keeps its own
 * background, whether a touch outside closes it, and a listener that fills the views once they
 * exist.
 */
public class EverythingDialogFragment extends DialogFragment {
    /**
     * Zero means unset, which makes onCreateView close the dialog.
     */
    private int layoutId;
    /**
     * Share of the screen width: 0.85 on a 1080 px wide display gives 918 px. Zero or less keeps
     * wrap content.
     */
    private float widthPercentSize;
    private float heightPercentSize;
    private int gravity = Gravity.CENTER;
    /**
     * A window animation style resource. Zero keeps the theme's own.
     */
    private int animations;
    /**
     * When false, the window background becomes transparent, so only the layout's own drawing
     * shows.
     */
    private boolean useBackground = true;
    private boolean cancelTouchOutside = true;
    /**
     * Given the holder and this fragment, so the callback can find views and dismiss the dialog.
     */
    private Function2<? super EverythingDialogHolder, ? super EverythingDialogFragment, Unit> convertViewListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        // getTheme keeps the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Rebuilt by the system (rotation, recreation) without what createDialog set: close it.
        if (layoutId == 0) {
            // dismissAllowingStateLoss is used because this can run after state was saved.
            // Returning null leaves the dialog without content.
            dismissAllowingStateLoss();
            return null;
        }
        // attachToRoot is false because the DialogFragment adds the view to the dialog itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (convertViewListener != null) {
            // Runs each time the view is created, with a fresh holder.
            convertViewListener.invoke(new EverythingDialogHolder(view), this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, so these settings are reapplied whenever the dialog becomes
        // visible again.
        getDialog().setCanceledOnTouchOutside(cancelTouchOutside);
        Window window = getDialog().getWindow();
        if (!useBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The int cast truncates the scaled size.
        params.width = widthPercentSize > 0 ? (int) (metrics.widthPixels * widthPercentSize)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = heightPercentSize > 0 ? (int) (metrics.heightPixels * heightPercentSize)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        // Zero is skipped so the theme's animations stay in place.
        if (animations != 0) {
            params.windowAnimations = animations;
        }
        // The edited attributes take effect only once they are set back on the window.
        window.setAttributes(params);
    }

    /** Shows the dialog over {@code context}, which must be a FragmentActivity. */
    public void show(Context context) {
        // The tag is the runtime class's simple name.
        show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        // Read only in onCreateView, so it must be set before the dialog is shown.
        this.layoutId = layoutId;
    }

    public float getWidthPercentSize() {
        return widthPercentSize;
    }

    public void setWidthPercentSize(float widthPercentSize) {
        // Read in onStart, so a change made while the dialog is showing applies at its next start.
        this.widthPercentSize = widthPercentSize;
    }

    public float getHeightPercentSize() {
        return heightPercentSize;
    }

    public void setHeightPercentSize(float heightPercentSize) {
        this.heightPercentSize = heightPercentSize;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getAnimations() {
        return animations;
    }

    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public boolean getUseBackground() {
        return useBackground;
    }

    public void setUseBackground(boolean useBackground) {
        this.useBackground = useBackground;
    }

    public boolean getCancelTouchOutside() {
        return cancelTouchOutside;
    }

    public void setCancelTouchOutside(boolean cancelTouchOutside) {
        this.cancelTouchOutside = cancelTouchOutside;
    }

    public Function2<? super EverythingDialogHolder, ? super EverythingDialogFragment, Unit> getConvertViewListener() {
        return convertViewListener;
    }

    public void setConvertViewListener(
            Function2<? super EverythingDialogHolder, ? super EverythingDialogFragment, Unit> convertViewListener) {
        // Must be set before the view is created; otherwise it does not run until the view is made
        // again.
        this.convertViewListener = convertViewListener;
    }
}
