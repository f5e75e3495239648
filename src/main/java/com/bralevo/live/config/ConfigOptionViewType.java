/*
 * ConfigOptionViewType.of maps an option's reflected field type to a view type. The config screen
 * then creates the view, puts the option's text into it with setValue, and listens with
 * subscribeOnValueChange, which reports each edit back as text. If the screen subscribes before
 * calling setValue, the check box and text field listeners can also fire for the value set in
 * code.
 */
package com.bralevo.live.config;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.bralevo.live.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * The input of one kind of option on the config screen: a check box for a boolean, a spinner for
 * an enum, a number field and a text field (JSON for lists and maps). Values pass as text.
 */
public abstract class ConfigOptionViewType<V extends View, C extends Context> {

    public interface OnValueChange {
        void onValueChange(String value);
    }

    public abstract V createView(C context);

    /**
     * The default does nothing, and none of the view types here overrides it.
     */
    public void bindView(V view) {
    }

    public abstract void setValue(V view, String value);

    public abstract void subscribeOnValueChange(V view, OnValueChange callback);

    /**
     * The checks run in order, so a boolean never reaches the enum or number branches; for
     * example, Config.Features.wrappedGamesPreview (Boolean) gets the check box.
     */
    static ConfigOptionViewType<?, ?> of(Type type) {
        if (type == boolean.class || type == Boolean.class) {
            return BOOLEAN;
        }
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return new EnumType((Class<?>) type);
        }
        // Only int and long get the signed number keyboard, so a minus sign can be typed; any
        // other numeric type falls through to plain text.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return new TextType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        // Strings, String[], and parameterized types such as List<UMSInfo> or HashMap<Integer,
        // String> (not a Class) all land here and are edited as raw JSON text.
        return new TextType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * It keeps no state, so one instance serves every boolean option.
     */
    private static final ConfigOptionViewType<CheckBox, Context> BOOLEAN = new ConfigOptionViewType<CheckBox, Context>() {
        @Override
        public CheckBox createView(Context context) {
            return new CheckBox(context);
        }

        @Override
        public void setValue(CheckBox view, String value) {
            // Only "true", ignoring case, checks the box, so the empty text of an option left out
            // of the file shows unchecked.
            view.setChecked(Boolean.parseBoolean(value));
        }

        @Override
        public void subscribeOnValueChange(CheckBox view, OnValueChange callback) {
            view.setOnCheckedChangeListener((button, checked) -> callback.onValueChange(String.valueOf(checked)));
        }
    };

    private static final class TextType extends ConfigOptionViewType<EditText, Context> {
        private final int inputType;

        TextType(int inputType) {
            this.inputType = inputType;
        }

        @Override
        public EditText createView(Context context) {
            EditText view = new EditText(context);
            view.setInputType(inputType);
            return view;
        }

        @Override
        public void setValue(EditText view, String value) {
            view.setText(value);
        }

        @Override
        public void subscribeOnValueChange(EditText view, OnValueChange callback) {
            view.addTextChangedListener(new Utils.TextWatcherStub() {
                @Override
                public void afterTextChanged(Editable s) {
                    // This fires on every keystroke, so the callback also gets partial text such
                    // as "-" in a number field.
                    callback.onValueChange(s.toString());
                }
            });
        }
    }

    /** The enum's constants by the names the config file uses. */
    private static final class EnumType extends ConfigOptionViewType<Spinner, Context> {
        private final String[] names;

        EnumType(Class<?> type) {
            // Index i of names matches constant i, and so spinner position i, which setValue and
            // onItemSelected rely on.
            Object[] constants = type.getEnumConstants();
            names = new String[constants.length];
            for (int i = 0; i < constants.length; i++) {
                String name = ((Enum<?>) constants[i]).name();
                try {
                    // The enum constant is a public field of its class, so getField finds it; for
                    // example, GooglePlayReviewType.GENERIC yields "generic", the name Gson reads
                    // and writes.
                    SerializedName serialized = type.getField(name).getAnnotation(SerializedName.class);
                    names[i] = serialized != null ? serialized.value() : name;
                } catch (NoSuchFieldException e) {
                    names[i] = name;
                }
            }
        }

        @Override
        public Spinner createView(Context context) {
            Spinner view = new Spinner(context, Spinner.MODE_DROPDOWN);
            view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
            return view;
        }

        @Override
        public void setValue(Spinner view, String value) {
            // There is no break, so with duplicate names the last one wins; a value that matches
            // no name, such as "", leaves the current selection as it is.
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(value)) {
                    view.setSelection(i);
                }
            }
        }

        @Override
        public void subscribeOnValueChange(Spinner view, OnValueChange callback) {
            view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                    // This reports the serialized name, not the constant name, so the text matches
                    // the form the config file uses.
                    callback.onValueChange(names[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
