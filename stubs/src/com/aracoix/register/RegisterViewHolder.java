// Local stand-in for the list library com.aracoix.register (no registry serves it): the Java root of
// BaseRegisterViewHolder. Declared in Java so that holders may override bindData with either
// List<Any> or MutableList<Any> payloads; the adapter sets registerOnClick before each bind.
package com.aracoix.register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RegisterViewHolder<T> extends RecyclerView.ViewHolder {
    public RegisterOnClick registerOnClick;

    public RegisterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, List<Object> payloads);
}
