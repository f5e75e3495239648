/*
 * Checks the app's generated data-binding mapper by reflection. It reads the keys of the static
 * sKeys map in DataBinderMapperImpl's InnerLayoutIdLookup, turns each key into a layout name and
 * inflates that layout under AppTheme with DataBindingUtil. It then expects a binding whose class
 * name begins with the camel-cased layout name.
 */
package com.bralevo.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeSet;

/**
 * The app's data-binding mapper: every layout it names inflates to its binding.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void everyLayoutTheMapperNamesInflatesToItsBinding() throws Exception {
        Field keys = Class.forName("com.bralevo.live.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        TreeSet<String> layouts = new TreeSet<>();
        for (Object tag : ((Map<?, ?>) keys.get(null)).keySet()) {
            String name = (String) tag;
            // Keeps the text between the first slash and the last underscore, e.g.
            // layout/game_header_0 gives game_header; the TreeSet merges layouts listed under more
            // than one key.
            layouts.add(name.substring(name.indexOf('/') + 1, name.lastIndexOf('_')));
        }
        assertTrue(layouts.size() > 1);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String layout : layouts) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(layout, "layout", RuntimeEnvironment.getApplication().getPackageName());
            // Inflates into a new FrameLayout with attach true; a layout with no binding gives
            // null and fails the next assertion.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(inflater.getContext()), true);
            assertNotNull(layout, binding);
            StringBuilder camel = new StringBuilder();
            for (String part : layout.split("_")) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            String type = binding.getClass().getSimpleName();
            // Uses startsWith rather than equals, so a suffix after the binding name passes, e.g.
            // game_header with GameHeaderBindingImpl.
            assertTrue(layout + " -> " + type, type.startsWith(camel + "Binding"));
        }
    }
}
