// Local stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (no registry serves
// it): the interface a screen implements to name its own design size. Nothing here scales screens.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
