/*
 * Binds one entry of a number history to a single TextView: a converter turns the bound number
 * into the view's text, its text colour and, when the entry is highlighted, its background colour.
 * Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and recomputes only the view properties that depend on
 * the changed inputs. Without a converter the text is null, the text colour is 0 and a highlighted
 * background is 0.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.lobby.TableNumberHistoryConverter;

public class LbyHlgrNumberHistoryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView numberView;
    // variables
    @Nullable
    private TableNumberHistoryConverter mConverter;
    @Nullable
    private boolean mHighlighted;
    /**
     * Kept as a plain Object and passed unchanged to each converter method.
     */
    @Nullable
    private java.lang.Object mNumber;

    public LbyHlgrNumberHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // One view is mapped; index 0 is the root, which is the TextView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.numberView = (android.widget.TextView) bindings[0];
        // Clears the layout tag that mapBindings used to find the view; setRootTag then stores
        // this binding on the root.
        this.numberView.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set so the first pass fills the text and both colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is assigned rather than ORed because it falls inside both the 0xf and 0xd
            // masks, so it already covers every other pending bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a caller that sets variables
        // generically can tell they were ignored.
        if (BR.converter == variableId) {
            setConverter((TableNumberHistoryConverter) variable);
        } else if (BR.highlighted == variableId) {
            // The value is unboxed, so it must be a non-null Boolean.
            setHighlighted((Boolean) variable);
        } else if (BR.number == variableId) {
            setNumber((java.lang.Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConverter(@Nullable TableNumberHistoryConverter Converter) {
        this.mConverter = Converter;
        synchronized (this) {
            // Bit 0x1 feeds the text (mask 0xd) and both colours (mask 0xf).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.converter);
        super.requestRebind();
    }
    @Nullable
    public TableNumberHistoryConverter getConverter() {
        return mConverter;
    }
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized (this) {
            // Bit 0x2 affects only the colours; mask 0xd leaves it out, so toggling the highlight
            // never re-sets the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }
    public boolean getHighlighted() {
        return mHighlighted;
    }
    public void setNumber(@Nullable java.lang.Object Number) {
        this.mNumber = Number;
        synchronized (this) {
            // Bit 0x4 changes the text and both colours, since every converter call takes the
            // number.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Object getNumber() {
        return mNumber;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits under the lock, so a setter called during this pass
        // queues a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.TableNumberHistoryConverter converter = mConverter;
        boolean highlighted = mHighlighted;
        java.lang.Object number = mNumber;
        int numberViewBackgroundColor = 0;
        int bgColorHighlighted = 0;
        java.lang.String converterText = null;
        int numberViewTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xfL) != 0) {
                // Bits 0x20 and 0x10 exist only in this local copy and record which background
                // branch applies; only 0x20 triggers the bgColor lookup below.
                if (highlighted) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (converter != null) {
                    converterText = converter.text(number);
                }
            }
            if (converter != null) {
                // The text colour depends on both the number and the highlight, so it is
                // recomputed on any change.
                numberViewTextColor = converter.textColor(number, highlighted);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (converter != null) {
                bgColorHighlighted = converter.bgColor(number);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after only setHighlighted(false) the bits are 0x2 | 0x10, so the background
            // becomes the transparent resource colour and the text colour is recomputed. The text
            // is left alone because 0x2 & 0xd is 0.
            numberViewBackgroundColor = (highlighted) ? (bgColorHighlighted) :(getColorFromResource(numberView, R.color.transparent));
        }
    
        if ((dirtyFlags & 0xfL) != 0) {

            // The colour int is wrapped in a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.numberView, androidx.databinding.adapters.Converters.convertColorToDrawable(numberViewBackgroundColor));
            this.numberView.setTextColor(numberViewTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberView, converterText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LbyHlgrNumberHistoryItemBinding>inflate(inflater, R.layout.lby_hlgr_number_history_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the caller places the root itself.
        return bind(inflater.inflate(R.layout.lby_hlgr_number_history_item, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrNumberHistoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws instead of being bound.
        if (!"layout/lby_hlgr_number_history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrNumberHistoryItemBinding(bindingComponent, view);
    }
}
