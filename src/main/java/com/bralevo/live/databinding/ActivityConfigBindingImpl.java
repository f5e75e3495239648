/*
 * Wires the activity_config views to the handler and the adapter. Construction maps the layout's
 * views into ten slots, gives each listener a source id and marks everything dirty. setAdapter and
 * setHandler set dirty bits and request a rebind, and executeBindings later applies whatever bits
 * are set. User events return through the three _internalCallback methods, which read the current
 * handler at event time and drop the event when no handler is set.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.R;

public class ActivityConfigBindingImpl extends ActivityConfigBinding implements com.bralevo.live.generated.callback.OnCheckedChangeListener.Listener, com.bralevo.live.generated.callback.OnClickListener.Listener, com.bralevo.live.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tags, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final se.emilsjolander.stickylistheaders.StickyListHeadersListView mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ActivityConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: 0 is the root layout, 1 the search field, 2 to 8 the bound views
        // below and 9 the tag group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.bralevo.live.ui.views.TagGroup) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tags the layout set, once the views have been collected into fields.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.bralevo.live.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback17 = new com.bralevo.live.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.bralevo.live.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.bralevo.live.generated.callback.OnTextChanged(this, 1);
        mCallback18 = new com.bralevo.live.generated.callback.OnClickListener(this, 6);
        mCallback19 = new com.bralevo.live.generated.callback.OnClickListener(this, 7);
        // The field initializer has already set every dirty bit, and invalidateAll narrows them to
        // 0x4. That makes the first executeBindings attach all listeners and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full rebind, because executeBindings tests it in both
                // of its branches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 28 are the variable ids for handler and adapter, the same ids passed to
     * notifyPropertyChanged. Any other id returns false so the caller knows the value was not
     * used.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.bralevo.live.config.ui.ConfigScreenButtonsHandler) variable);
        }
        else if (28 == variableId) {
            setAdapter((com.bralevo.live.config.ui.ConfigAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.bralevo.live.config.ui.ConfigScreenButtonsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No view reads the handler during binding, so this bit updates no view. The callbacks
            // simply pick up the new handler on the next event.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.bralevo.live.config.ui.ConfigAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // This bit makes the next executeBindings pass the adapter to the list view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so nothing here asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running on another thread during
        // binding sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
        com.bralevo.live.config.ui.ConfigAdapter adapter = mAdapter;

        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback15);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, mCallback16, (androidx.databinding.InverseBindingListener)null);
            this.mboundView6.setOnClickListener(mCallback17);
            this.mboundView7.setOnClickListener(mCallback18);
            this.mboundView8.setOnClickListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.search, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback13, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // 0x6 matches either an adapter change (0x2) or a full rebind (0x4). For example, flags
        // 0x3 after setHandler and then setAdapter still enter this branch through 0x2.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setAdapter(adapter);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;


        // The handler is read once into a local, so the check and the call see the same object.
        // Only the checkbox uses this callback, so sourceId is not checked, and the checked state
        // goes to hideEmpty.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.hideEmpty(callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 4 are not clicks, so they would fall through with no action.
        switch(sourceId) {
            case 2: {
                com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.clear();
                }
                break;
            }
            case 3: {
                com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.toggleTagsViewVisibility();
                }
                break;
            }
            case 5: {
                com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.openPresets();
                }
                break;
            }
            case 6: {
                com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.resetChanges();
                }
                break;
            }
            case 7: {
                com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.saveAndRestart();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.bralevo.live.config.ui.ConfigScreenButtonsHandler handler = mHandler;



        // Only the whole current text is forwarded. The start, before and count values are
        // ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.search(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
