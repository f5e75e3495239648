/*
 * Declares the view fields and the two bound variables, a BrandingContext and a LobbyCategoryInfo,
 * that LobbyCategoryBindingImpl and LobbyCategoryBindingPortImpl share for the lobby category
 * tile. The setters are abstract; those subclasses implement them along with the dirty-bit
 * tracking and the rebind logic. Callers get an instance through the static inflate or bind
 * methods, which pass the layout id to the data-binding library so it can build the subclass that
 * matches the inflated view.
 */
package com.bralevo.live.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategoryInfo;

public abstract class LobbyCategoryBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView image;
    /**
     * This field is nullable because LobbyCategoryBindingImpl passes null for both guidelines.
     */
    @Nullable
    public final Guideline imageCenterGuideline;
    @Nullable
    public final Guideline labelCenterGuideline;
    /**
     * This field is null in LobbyCategoryBindingPortImpl, which keeps its title view privately, so
     * callers must check it before use.
     */
    @Nullable
    public final TextView name;
    // variables
    protected BrandingContext mBrandingContext;
    /**
     * The subclass setters store these fields and also mark dirty bits; writing a field directly
     * would skip the rebind request.
     */
    protected LobbyCategoryInfo mInfo;

    protected LobbyCategoryBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
            , ImageView image
            , Guideline imageCenterGuideline
            , Guideline labelCenterGuideline
            , TextView name
    ) {
        // localFieldCount is the number of observable fields the subclass tracks; both subclasses
        // here pass 0.
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.imageCenterGuideline = imageCenterGuideline;
        this.labelCenterGuideline = labelCenterGuideline;
        this.name = name;
    }

    /**
     * Implementations store the value and schedule a rebind instead of updating views at once.
     */
    public abstract void setBrandingContext(@Nullable BrandingContext BrandingContext);

    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }

    public abstract void setInfo(@Nullable LobbyCategoryInfo Info);

    @Nullable
    public LobbyCategoryInfo getInfo() {
        return mInfo;
    }

    @NonNull
    public static LobbyCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LobbyCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LobbyCategoryBinding) DataBindingUtil.<LobbyCategoryBinding>inflate(inflater, R.layout.lobby_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LobbyCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LobbyCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This goes through DataBindingUtil with no parent, so the library chooses the subclass
        // for the layout variant being inflated.
        return (LobbyCategoryBinding) DataBindingUtil.<LobbyCategoryBinding>inflate(inflater, R.layout.lobby_category, null, false, bindingComponent);
    }

    @NonNull
    public static LobbyCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LobbyCategoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the ViewDataBinding helper, which maps the layout id to a concrete
        // subclass; the cast relies on that mapping returning a LobbyCategoryBinding.
        return (LobbyCategoryBinding) bind(bindingComponent, view, R.layout.lobby_category);
    }
}
