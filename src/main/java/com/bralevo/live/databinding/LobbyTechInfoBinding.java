/*
 * Binding for a layout with no variables or expressions. The constructor walks the layout, clears
 * the root's tag and registers the binding on the root; every other instance method is a no-op or
 * reports nothing pending or bound. bind accepts only a view that still carries this layout's tag.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

/**
 * Binds lobby_tech_info, the lobby's footer. It has no variables.
 */
public class LobbyTechInfoBinding extends ViewDataBinding {

    public LobbyTechInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array is discarded, because no view needs a field.
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static LobbyTechInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lobby_tech_info, root, attachToRoot);
    }

    @NonNull
    public static LobbyTechInfoBinding bind(@NonNull View view) {
        // The constructor clears this tag, so this check also rejects a view that has already been
        // bound once.
        if (!"layout/lobby_tech_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyTechInfoBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
