/*
 * Binds the config overlay's root LinearLayout and its eight TextViews. View 1 shows the version
 * and is hidden when the version is empty, views 2 to 8 get fixed underlined labels and click
 * listeners, and views 4 and 5 take their visibility from the presenter. Setters record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views they cover. Each click listener carries a number from 1 to
 * 7, which _internalCallbackOnClick maps to one presenter method, reading the presenter at click
 * time.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.config.ui.ConfigOverlayPresenter;

/**
 * Implements the click callback interface so that seven listener objects can share one handler,
 * told apart by the number each carries.
 */
public class ConfigOverlayBindingImpl extends ConfigOverlayBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no extra views looked up by id, so every view kept
        // here comes from the bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ConfigOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 9-slot array, one slot for the root
        // and one for each of the eight TextViews, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConfigOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been captured into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.bralevo.live.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.bralevo.live.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.bralevo.live.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.bralevo.live.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.bralevo.live.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts with every bit set, and invalidateAll narrows it to the full-refresh
        // bit. The first pass therefore sets texts, listeners and visibilities even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, 0x1 marks the version and 0x2 the presenter.
                // Assigning rather than OR-ing is enough because every branch in executeBindings
                // runs when 0x4 is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This binding has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched against the same ids that setVersion and setPresenter pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing, while a value of
        // the wrong type makes the cast throw ClassCastException.
        if (34 == variableId) {
            setVersion((String) variable);
        }
        else if (29 == variableId) {
            setPresenter((ConfigOverlayPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // OR-ing keeps any bits from other setters that have not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        // requestRebind only schedules executeBindings, so several setter calls in a row lead to a
        // single pass.
        super.requestRebind();
    }
    public void setPresenter(@Nullable ConfigOverlayPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 alone drives the presenter-dependent visibility of views 4 and 5; the labels
            // and listeners are not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a setter running while views are
        // being updated leaves a fresh bit and triggers another pass, rather than having its
        // change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterCredentialsButtonVisibility = 0;
        String Version = mVersion;
        boolean androidUtilTextUtilsIsEmptyVersion = false;
        int presenterGenerateCedentialsButtonVisibility = 0;
        int androidUtilTextUtilsIsEmptyVersionMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        ConfigOverlayPresenter Presenter = mPresenter;

        // Mask 0x5 matches a version change or a full refresh. For example, setVersion("") sets
        // 0x1, TextUtils.isEmpty returns true and view 1 becomes GONE. A null version counts as
        // empty too.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read android.text.TextUtils.isEmpty(Version)
                    androidUtilTextUtilsIsEmptyVersion = android.text.TextUtils.isEmpty(Version);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidUtilTextUtilsIsEmptyVersion) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read android.text.TextUtils.isEmpty(Version) ? View.GONE : View.VISIBLE
                androidUtilTextUtilsIsEmptyVersionMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE = ((androidUtilTextUtilsIsEmptyVersion) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x6 matches a presenter change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null presenter both values stay 0, which equals View.VISIBLE, so views 4
                // and 5 are shown.
                if (Presenter != null) {
                    // read presenter.credentialsButtonVisibility
                    presenterCredentialsButtonVisibility = Presenter.credentialsButtonVisibility();
                    // read presenter.generateCedentialsButtonVisibility
                    presenterGenerateCedentialsButtonVisibility = Presenter.generateCedentialsButtonVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Sets the text even when the version is empty, because the view is hidden in that
            // case by the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Version);
            this.mboundView1.setVisibility(androidUtilTextUtilsIsEmptyVersionMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        // The labels and listeners never change, so they are applied only on a full refresh,
        // normally the first pass after construction. Html.fromHtml with the u tag renders each
        // label underlined.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, android.text.Html.fromHtml("<u>CONFIG</u>"));
            this.mboundView2.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, android.text.Html.fromHtml("<u>PRESETS</u>"));
            this.mboundView3.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, android.text.Html.fromHtml("<u>GENERATE CREDENTIALS</u>"));
            this.mboundView4.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, android.text.Html.fromHtml("<u>GET CREDENTIALS</u>"));
            this.mboundView5.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, android.text.Html.fromHtml("<u>UMS MAP</u>"));
            this.mboundView6.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, android.text.Html.fromHtml("<u>RESET TO DEFAULT</u>"));
            this.mboundView7.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, android.text.Html.fromHtml("<u>LAB</u>"));
            this.mboundView8.setOnClickListener(mCallback8);
        }
        // Uses the two values read from the presenter above, so the views follow whichever
        // presenter was current at that pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setVisibility(presenterGenerateCedentialsButtonVisibility);
            this.mboundView5.setVisibility(presenterCredentialsButtonVisibility);
        }
    }
    /**
     * Receives every click from the seven listeners, where sourceId is the number each listener
     * was built with. The presenter is read when the click happens, so a presenter set after
     * binding takes effect at once, and a click with no presenter does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        ConfigOverlayPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 1 belongs to mCallback2 on view 2, labelled CONFIG.
            case 1: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openConfig();
                }
                break;
            }
            // Id 2 belongs to mCallback3 on view 3, labelled PRESETS.
            case 2: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openPresets();
                }
                break;
            }
            // Id 3 belongs to mCallback4 on view 4, labelled GENERATE CREDENTIALS, whose
            // visibility comes from generateCedentialsButtonVisibility.
            case 3: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.generateCredentials();
                }
                break;
            }
            // Id 4 belongs to mCallback5 on view 5, labelled GET CREDENTIALS, whose visibility
            // comes from credentialsButtonVisibility.
            case 4: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.showCredentials();
                }
                break;
            }
            // Id 5 belongs to mCallback6 on view 6, labelled UMS MAP.
            case 5: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.showUms();
                }
                break;
            }
            // Id 6 belongs to mCallback7 on view 7, labelled RESET TO DEFAULT.
            case 6: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.reset();
                }
                break;
            }
            // Id 7 belongs to mCallback8 on view 8, labelled LAB.
            case 7: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openLab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
