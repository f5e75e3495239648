/*
 * Adds nothing to RootOnlyBinding: the constructor passes its component and root straight through,
 * so only the root is mapped.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding of settings_item: its root only. */
public class SettingsItemBindingImpl extends RootOnlyBinding {

    public SettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
