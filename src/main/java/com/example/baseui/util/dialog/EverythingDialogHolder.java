package com.example.baseui.util.dialog;

import android.view.View;

/**
 * The content view of an {@link EverythingDialogFragment}, handed to its convert listener.
 */
public class EverythingDialogHolder {
    private final View convertView;

    public EverythingDialogHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T findViewById(int id) {
        return convertView.findViewById(id);
    }
}
