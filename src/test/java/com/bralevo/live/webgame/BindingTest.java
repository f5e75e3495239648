package com.bralevo.live.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.databinding.BalanceBreakdownHolderBindingImpl;
import com.bralevo.live.databinding.CmnLoginWrapperBindingImpl;
import com.bralevo.live.databinding.MenuItemBindingImpl;
import com.bralevo.live.databinding.MenuLobbyBindingImpl;
import com.bralevo.live.databinding.MenuWrapperLeftBindingImpl;
import com.bralevo.live.databinding.WebGameBindingImpl;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.utils.VisibilityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The layouts of the built screens inflate and bind through the app's data-binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private static WebgameActivity startWebgame() {
        Intent intent = new Intent().putExtra(WebgameActivity.Companion.getEXTRA_URL(), "http://127.0.0.1:1/lobby");
        WebgameActivity activity = Robolectric.buildActivity(WebgameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void menuLobbyInflatesTwoBoundMenuItems() {
        WebgameActivity activity = startWebgame();
        FrameLayout parent = new FrameLayout(activity);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.menu_lobby, parent, true);
        assertTrue(binding instanceof MenuLobbyBindingImpl);
        binding.executePendingBindings();
        assertEquals(2, parent.getChildCount());
        assertEquals(activity.getString(R.string.menu_deposit), menuItemText(parent.getChildAt(0)));
        assertEquals(activity.getString(R.string.menu_exit), menuItemText(parent.getChildAt(1)));
        assertTrue(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.balance_breakdown_holder, null, false)
                instanceof BalanceBreakdownHolderBindingImpl);
    }

    @Test
    public void webgameBindsItsWrapperContentAndMenu() {
        WebgameActivity activity = startWebgame();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof MenuWrapperLeftBindingImpl);
        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(DataBindingUtil.getBinding(container) instanceof WebGameBindingImpl);
        assertEquals(1, container.getChildCount());

        // The lobby menu: hidden, shown by the screen's controller, hidden by a tap beside it.
        MenuItemView item = findMenuItem(activity.findViewById(R.id.menu_content));
        assertNotNull(item);
        assertTrue(DataBindingUtil.getBinding(item.getChildAt(0)) instanceof MenuItemBindingImpl);
        assertTrue(activity.getMenuVisibilityController() instanceof VisibilityController);
        View panel = (View) activity.findViewById(R.id.menu_content).getParent();
        assertEquals(View.GONE, panel.getVisibility());
        activity.getMenuVisibilityController().changeVisibility(true, false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        View dim = content.getChildAt(0).findViewWithTag(VisibilityController.TAG);
        assertEquals(View.VISIBLE, dim.getVisibility());
        dim.performClick();
        assertFalse(activity.getMenuVisibilityController().isShown());
    }

    @Test
    public void loginFormBindsItsWrapper() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof CmnLoginWrapperBindingImpl);
    }

    private static String menuItemText(View view) {
        return ((TextView) view.findViewById(R.id.menu_item_text)).getText().toString();
    }

    private static MenuItemView findMenuItem(View view) {
        if (view instanceof MenuItemView) {
            return (MenuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuItemView found = findMenuItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
