/*
 * An abstract typed handle on the input_with_validation layout. It exposes the input field and its
 * error text, keeps the hint for a generated subclass to bind, and offers inflate and bind
 * factories that use the default binding component and cast the result to this type.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

/**
 * Typed handle for R.layout.input_with_validation: the input field and its error text, with the
 * input's hint as the one variable.
 */
public abstract class InputWithValidationBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView error;
    @Bindable
    protected String mHint;

    /**
     * error comes before input here, the reverse of the field order above, and subclasses must
     * pass the views this way.
     */
    protected InputWithValidationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView error, EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.input = input;
    }

    /**
     * Implemented by the generated subclass; getHint only returns mHint, so it reflects whatever
     * that implementation stores.
     */
    public abstract void setHint(@Nullable String hint);

    @Nullable
    public String getHint() {
        return mHint;
    }

    @NonNull
    public static InputWithValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (InputWithValidationBinding) inflateInternal(inflater, R.layout.input_with_validation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InputWithValidationBinding bind(@NonNull View view) {
        return (InputWithValidationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.input_with_validation);
    }
}
