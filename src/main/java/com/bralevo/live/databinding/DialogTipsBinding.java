/*
 * Binds the tips dialog layout to a TipsDialogFragment presenter and to the ViewModel that
 * getModel returns. The presenter itself is not observed. Its model is registered in slot 0 on
 * each binding pass, and model property changes set bits in mDirtyFlags. executeBindings turns
 * those bits into updates of the chip image, the caption, the value text and the enabled state of
 * two image views. Three click listeners made in the constructor route taps through
 * _internalCallbackOnClick to the presenter's minus, plus and send handlers. Bits are 0x1 whole
 * model, 0x2 new presenter, 0x4 chip, 0x8 minusEnabled, 0x10 plusEnabled, 0x20 value and 0x40 full
 * refresh.
 */
package com.bralevo.live.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.BR;
import com.bralevo.live.ui.views.TipsDialogFragment;
import com.bralevo.live.utils.KotlinBindingUtils;

public class DialogTipsBinding extends ViewDataBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView chipImage;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView tipsCaption;
    @NonNull
    public final TextView valueText;
    @Nullable
    private TipsDialogFragment mPresenter;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    private long mDirtyFlags = -1L;

    public DialogTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, used for the presenter's model rather than the presenter
        // itself.
        super(bindingComponent, root, 1);
        // Maps 7 views; the indexes fix each role: 0 root, 1 caption, 2 chip image, 3 and 4 the
        // minus and plus views, 5 value text, 6 the view that sends.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chipImage = (ImageView) bindings[2];
        this.chipImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tipsCaption = (TextView) bindings[1];
        this.tipsCaption.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.bralevo.live.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.bralevo.live.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below and is the only bit that attaches the click listeners,
            // so they are set on the first pass and after each invalidateAll.
            mDirtyFlags = 0x40L;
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
        // BR.presenter is the presenter id, also passed to notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (BR.presenter == variableId) {
            setPresenter((TipsDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable TipsDialogFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x2 is in every model mask, so a new presenter rereads all model values; the
            // listeners are not reattached because 0x40 is not set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public TipsDialogFragment getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, holding the model registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangePresenterModel((TipsDialogFragment.ViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterModel(TipsDialogFragment.ViewModel PresenterModel, int fieldId) {
        // fieldId 0 marks the whole model (0x1), which every model mask includes; each named field
        // sets one bit that reaches only its own view. The caption has no bit of its own, so it
        // refreshes only on 0x1, 0x2 or 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.chip) {
            // chip
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.minusEnabled) {
            // minusEnabled
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.plusEnabled) {
            // plusEnabled
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.value) {
            // value
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        TipsDialogFragment.ViewModel presenterModel = null;
        boolean PresenterPlusEnabled = false;
        boolean PresenterMinusEnabled = false;
        CharSequence PresenterValue = null;
        CharSequence presenterCaption = null;
        android.graphics.drawable.Drawable PresenterChip = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed under the lock, so changes during the pass schedule a new
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }

        TipsDialogFragment presenter = mPresenter;
        // 0x7f covers every bit, so any dirty state rereads the model and re-registers it.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (presenter != null) {
                // read Presenter.model
                presenterModel = presenter.getModel();
            }
            // The registration follows whatever getModel returned on this pass, including null. A
            // model object swapped inside the presenter is observed only after something else
            // marks this binding dirty.
            updateRegistration(0, presenterModel);

            // Example: a value notification sets 0x20. Then 0x20 & 0x63 is nonzero, while the plus
            // (0x53), caption (0x43), minus (0x4b) and chip (0x47) masks give zero, so only
            // valueText is rewritten.
            if ((dirtyFlags & 0x63L) != 0) {

                // With no presenter or no model, the texts and the chip stay null and both enabled
                // flags stay false.
                if (presenterModel != null) {
                    // read Presenter.model.value
                    PresenterValue = presenterModel.getValue();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {

                if (presenterModel != null) {
                    // read Presenter.model.plusEnabled
                    PresenterPlusEnabled = presenterModel.getPlusEnabled();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (presenterModel != null) {
                    // read Presenter.model.caption
                    presenterCaption = presenterModel.getCaption();
                }
            }
            if ((dirtyFlags & 0x4bL) != 0) {

                if (presenterModel != null) {
                    // read Presenter.model.minusEnabled
                    PresenterMinusEnabled = presenterModel.getMinusEnabled();
                }
            }
            if ((dirtyFlags & 0x47L) != 0) {

                if (presenterModel != null) {
                    // read Presenter.model.chip
                    PresenterChip = presenterModel.getChip();
                }
            }
        }
        if ((dirtyFlags & 0x47L) != 0) {

            this.chipImage.setImageDrawable(PresenterChip);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            // mboundView3 is the view whose click runs onMinusClick, so its enabled state follows
            // minusEnabled through KotlinBindingUtils.setEnabledWithAlpha.
            KotlinBindingUtils.setEnabledWithAlpha(this.mboundView3, PresenterMinusEnabled);
        }
        // Listeners are attached only on the full-refresh bit; later passes leave the same
        // listener objects in place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback32);
            this.mboundView4.setOnClickListener(mCallback33);
            this.mboundView6.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // mboundView4, the view whose click runs onPlusClick, follows plusEnabled.
            KotlinBindingUtils.setEnabledWithAlpha(this.mboundView4, PresenterPlusEnabled);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.tipsCaption, presenterCaption);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, PresenterValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId matches the id given to each listener in the constructor: 1 for minus, 2 for
        // plus and 3 for send.
        switch (sourceId) {
            case 1: {
                // The presenter is read at click time rather than at binding time, so a tap after
                // setPresenter(null) does nothing instead of throwing.
                TipsDialogFragment Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onMinusClick();
                }
                break;
            }
            case 2: {
                TipsDialogFragment Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onPlusClick();
                }
                break;
            }
            case 3: {
                TipsDialogFragment Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    // Taps on mboundView6 arrive here and call send on the current presenter.
                    Presenter.send();
                }
                break;
            }
        }
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogTipsBinding) DataBindingUtil.<DialogTipsBinding>inflate(inflater, com.bralevo.live.R.layout.dialog_tips, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.dialog_tips, null, false), bindingComponent);
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails at once with a
        // RuntimeException, so the view indexes above always match this layout.
        if (!"layout/dialog_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTipsBinding(bindingComponent, view);
    }
}
