/*
 * Declares the binding type for the subcategories background layout: one image view plus a
 * branding context variable whose setter each concrete binding supplies. All the static inflate
 * and bind methods go through DataBindingUtil with R.layout.subcategories_background. The object
 * returned is therefore whichever subclass the library maps to the inflated layout variant, such
 * as SubcategoriesBackgroundBindingImpl or SubcategoriesBackgroundBindingPortImpl. Only the setter
 * schedules a rebind, so writing the protected field directly does not update the image.
 */
package com.bralevo.live.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;

public abstract class SubcategoriesBackgroundBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView image;
    // variables
    @Nullable
    protected BrandingContext mBrandingContext;

    /**
     * localFieldCount is the number of observable slots the subclass registers; both subclasses
     * pass 0.
     */
    protected SubcategoriesBackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , android.widget.ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
    //getters and setters
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }
    /**
     * Each implementation stores the value, marks it dirty and requests a rebind. A null context
     * leads to a null image source.
     */
    public abstract void setBrandingContext(@Nullable BrandingContext brandingContext);
    public static SubcategoriesBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoriesBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoriesBackgroundBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SubcategoriesBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (SubcategoriesBackgroundBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.subcategories_background, root, attachToRoot, bindingComponent);
    }
    public static SubcategoriesBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the root unattached.
        return (SubcategoriesBackgroundBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.subcategories_background, null, false, bindingComponent);
    }
    public static SubcategoriesBackgroundBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Uses the base class bind, which finds the binding for the view by layout id; the cast
        // expects that layout.
        return (SubcategoriesBackgroundBinding)bind(bindingComponent, view, R.layout.subcategories_background);
    }
}
