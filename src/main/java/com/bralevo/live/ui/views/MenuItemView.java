/*
 * Fills one menu row from a MenuPreset and runs the preset on its host screen. The constructor
 * inflates the row's views into this layout and binds the lobby branding once. setPreset sets the
 * icon, text and visibility and installs the click handler. On a click, activity() finds the
 * enclosing AbstractLiveActivity, and the preset runs only when one is found.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bralevo.live.databinding.MenuItemBinding;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.menu.MenuPreset;
import com.bralevo.live.ui.activity.AbstractLiveActivity;

/**
 * One row of a menu (menu_item: icon, text, dot) showing the item a menu layout sets with
 * setPreset. A click runs the item on the screen the view is in.
 */
public class MenuItemView extends LinearLayout {

    private final MenuItemBinding binding;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot set to true, menu_item's views become children of this LinearLayout,
        // so the orientation and gravity set just above apply to them.
        binding = MenuItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setBranding(LobbyContext.getInstance().getBrandingContext());
    }

    public void setPreset(MenuPreset preset) {
        binding.icon.setImageResource(preset.icon());
        binding.menuItemText.setText(preset.text());
        setVisibility(preset.visible() ? VISIBLE : GONE);
        // The activity is looked up when the row is clicked, not when the preset is set. If no
        // activity is found, the click is ignored.
        setOnClickListener(view -> {
            AbstractLiveActivity controller = activity();
            if (controller != null) {
                preset.click(view, controller);
            }
        });
    }

    private AbstractLiveActivity activity() {
        Context context = getContext();
        // Unwraps wrapper contexts, such as themed ones, until it reaches the activity. A base
        // context that is not a ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof AbstractLiveActivity) {
                return (AbstractLiveActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
