/*
 * Provides the typed handle for the lobby categories layout: the views that code touches are
 * public final fields, and four lobby and user objects are stored in protected fields that the
 * getters read back. The setters are abstract, so a subclass decides which variables are stored
 * and which also schedule a rebind. Each static factory resolves to the layout_lobby_categories
 * resource through DataBindingUtil. The overloads without a DataBindingComponent pass the default
 * component to their explicit-component counterparts, so all creation goes through two methods.
 */
package com.bralevo.live.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.logic.UserData;

public abstract class LayoutLobbyCategoriesBinding extends ViewDataBinding {
    @Nullable
    public final androidx.constraintlayout.widget.Guideline categoriesUpperBound;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline lobbyBottomPanelGuide;
    @Nullable
    public final androidx.constraintlayout.widget.Guideline lobbyCategoriesBottomGuide;
    @Nullable
    public final androidx.constraintlayout.widget.Guideline lobbyCategoriesTopGuide;
    @NonNull
    public final com.bralevo.live.ui.views.RegulationIconsView menuRegulationIconsView;
    @Nullable
    public final com.bralevo.live.ui.views.LinearLayoutHackTextView regulationText;
    /**
     * Backing fields for the binding variables; only subclass setters write them, and the getters
     * below just return whatever was last set, possibly null.
     */
    protected com.bralevo.live.logic.GameContext mGameContext;
    protected com.bralevo.live.lobby.LobbyContext mLobbyContext;
    protected com.bralevo.live.lobby.LobbyViewController mViewController;
    protected UserData mUserData;

    /**
     * _localFieldCount is the number of observable slots the subclass registers listeners on; the
     * view arguments are the already-located views, assigned once here and never replaced.
     */
    protected LayoutLobbyCategoriesBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline categoriesUpperBound, android.widget.ImageView image, androidx.constraintlayout.widget.Guideline lobbyBottomPanelGuide, androidx.constraintlayout.widget.Guideline lobbyCategoriesBottomGuide, androidx.constraintlayout.widget.Guideline lobbyCategoriesTopGuide, com.bralevo.live.ui.views.RegulationIconsView menuRegulationIconsView, com.bralevo.live.ui.views.LinearLayoutHackTextView regulationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoriesUpperBound = categoriesUpperBound;
        this.image = image;
        this.lobbyBottomPanelGuide = lobbyBottomPanelGuide;
        this.lobbyCategoriesBottomGuide = lobbyCategoriesBottomGuide;
        this.lobbyCategoriesTopGuide = lobbyCategoriesTopGuide;
        this.menuRegulationIconsView = menuRegulationIconsView;
        this.regulationText = regulationText;
    }
    /**
     * Abstract so the concrete binding chooses whether a new value marks anything dirty; the
     * getter only reflects the stored field.
     */
    public abstract void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext);
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }
    public abstract void setLobbyContext(@Nullable com.bralevo.live.lobby.LobbyContext LobbyContext);
    @Nullable
    public com.bralevo.live.lobby.LobbyContext getLobbyContext() {
        return mLobbyContext;
    }
    public abstract void setViewController(@Nullable com.bralevo.live.lobby.LobbyViewController ViewController);
    @Nullable
    public com.bralevo.live.lobby.LobbyViewController getViewController() {
        return mViewController;
    }
    public abstract void setUserData(@Nullable UserData UserData);
    @Nullable
    public UserData getUserData() {
        return mUserData;
    }

    /**
     * Uses the default binding component; equivalent to calling the four-argument overload with
     * DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static LayoutLobbyCategoriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLobbyCategoriesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLobbyCategoriesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated view is added to root; with a null root the view gets
     * no layout params from a parent.
     */
    @NonNull
    public static LayoutLobbyCategoriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<LayoutLobbyCategoriesBinding>inflate(inflater, com.bralevo.live.R.layout.layout_lobby_categories, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static LayoutLobbyCategoriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<LayoutLobbyCategoriesBinding>inflate(inflater, com.bralevo.live.R.layout.layout_lobby_categories, null, false, bindingComponent);
    }
    /**
     * Binds to a view already inflated from layout_lobby_categories rather than inflating a new
     * one; the cast assumes the binding found for that layout is this type.
     */
    @NonNull
    public static LayoutLobbyCategoriesBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (LayoutLobbyCategoriesBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.layout_lobby_categories);
    }
}
