/*
 * Holds the views of the my-bets layout and keeps the bets list's adapter in step with a
 * controller object. Callers get an instance from inflate or bind, then pass in a controller
 * through setController or setVariable; each call sets a dirty bit and asks for a rebind.
 * executeBindings later copies and clears the dirty bits under the instance lock. It then does
 * only the work those bits ask for: the adapter when the controller changed or everything was
 * invalidated, and the two margins only when everything was invalidated.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

public class LayoutMyBetsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and put at the given
        // slots of the bindings array, so the title gets slot 4 and the close button gets slot 5,
        // and the constructor reads them back from there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.dialog_close_button, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView betsHeader;
    @NonNull
    private final android.support.v7.widget.RecyclerView betsList;
    @NonNull
    public final android.widget.TextView positionsCaption;
    @NonNull
    public final android.widget.ImageView dialogCloseButton;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private com.bralevo.live.roulette.MyBetsController mController;

    public LayoutMyBetsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 is the root and 1 to 3 are the tagged, bound views, while 4 and 5
        // come from sViewsWithIds. The zero passed to super means no observable fields are
        // tracked, which is why onFieldChange always returns false.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dialogCloseButton = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags on bound views are cleared once they are mapped. The title and close button are
        // found by id, so their tags are left as they are.
        this.rootLayout.setTag(null);
        this.betsHeader = (android.widget.TextView) bindings[2];
        this.betsHeader.setTag(null);
        this.betsList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.betsList.setTag(null);
        this.positionsCaption = (android.widget.TextView) bindings[1];
        this.positionsCaption.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones starting value with the full-invalidation bit, so the first pass
        // sets both the margins and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation and bit 0x1 means the controller changed. This
                // assigns instead of or-ing, which drops any pending 0x1, but no work is lost
                // because 0x2 enters every branch of executeBindings.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 37 is the same id that setController reports through notifyPropertyChanged. Other
            // ids return false so the caller can tell the variable is not handled here. A
            // non-controller object passed under 37 fails the cast with ClassCastException.
            if (37 == variableId) {
                setController((com.bralevo.live.roulette.MyBetsController) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setController(@Nullable com.bralevo.live.roulette.MyBetsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 makes the next pass read the adapter again. Passing null also sets it, which
            // later sets the list's adapter to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.MyBetsController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.roulette.MyBetsController controller = mController;
        android.support.v7.widget.RecyclerView.Adapter controllerAdapter = null;

        // Mask 0x3 is controller-or-full. With a null controller the adapter stays null, and that
        // null is still handed to the list below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (controller != null) {
                    // read controller.adapter
                    controllerAdapter = controller.getAdapter();
                }
        }
        // The margins depend only on resources, so they are set only on full invalidation (0x2),
        // never on a controller change alone. Utils.dimension gets the root's context and the
        // listed dimension resource ids.
        if ((dirtyFlags & 0x2L) != 0) {
                com.bralevo.live.utils.KotlinBindingUtils.setMarginRight(this.betsHeader, com.bralevo.live.utils.Utils.dimension(getRoot().getContext(), R.dimen.my_bets_horizontal_padding, R.dimen.my_bets_delete_button_width, R.dimen.my_bets_bet_margin_right));
                com.bralevo.live.utils.KotlinBindingUtils.setMarginLeft(this.positionsCaption, com.bralevo.live.utils.Utils.dimension(getRoot().getContext(), R.dimen.my_bets_horizontal_padding, R.dimen.my_bets_number_width, R.dimen.my_bets_star_width, R.dimen.my_bets_description_margin));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.betsList.setAdapter(controllerAdapter);
        }
    }

    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutMyBetsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_my_bets, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_my_bets, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutMyBetsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMyBetsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only accepts a root view carrying this layout's data-binding tag; any other view,
        // including one with no tag, throws before a binding is built.
        if (!"layout/layout_my_bets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyBetsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
