/*
 * Shows a popup with the winning roulette number, on a red, black or green background, each time a
 * DISPLAY_WIN event arrives on the application event queue. The constructor inflates the popup
 * once and registers the listener, and removeListener unregisters it. Each display places the
 * popup at an offset using the menu button's window, then posts a fade-out and dismissal five
 * seconds later. Failures to show or dismiss are logged instead of being thrown.
 */
package com.bralevo.live.roulette;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

class WinPopupManager {

    private final boolean isTablet;
    private final Context context;
    private final PopupWindow winPopUp;
    private final View container;
    private final View menuButton;
    private final TextView winNumText;
    private final View winNumTextContainer;

    /**
     * Only DISPLAY_WIN is handled; its data is the pair of winning number and credit.
     */
    private EventQueue.UIEventListener eventListener = new EventQueue.UIEventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            if (event.getType() == Event.EventType.DISPLAY_WIN) {
                Pair<Integer, BalanceUnit> v = Event.EVENT_DISPLAY_WIN.getValue(eventData);
                displayWinPopUp(v.first, v.second);
            }
        }
    };

    WinPopupManager(Activity activity) {
        menuButton = activity.findViewById(R.id.menu_button);
        // The application context is used only to inflate the popup layout.
        context = activity.getApplicationContext();
        isTablet = CommonApplication.isTablet();
       
        // Inflated with a null parent because the view becomes a PopupWindow's content; this one
        // popup is reused for every win.
        container = LayoutInflater.from(context).inflate(R.layout.rlt_win_popup, null);
        winPopUp = new PopupWindow(container, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Utils.setPopupWindowZOrder(winPopUp, 1003);
        winNumText = container.findViewById(R.id.win_num_txt);
        winNumTextContainer = container.findViewById(R.id.win_num_txt_container);

        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    private void displayWinPopUp(int winNum, BalanceUnit winCredit) {
        int x, y;
        // The fade-in style is set before each show, because the dismissal switches the same
        // window to fade-out.
        winPopUp.setAnimationStyle(R.anim.rlt_fadein);

        // popup will appear in different position in tablet and mobile
        if (!isTablet) {
            // Offsets in dip are converted to pixels: 10 and 30 on phones, 60 and 60 on tablets,
            // measured from the top-left because the gravity is NO_GRAVITY.
            x = Utils.getPixelsFromDip(10);
            y = Utils.getPixelsFromDip(30);
        } else {
            x = Utils.getPixelsFromDip(60);
            y = Utils.getPixelsFromDip(60);
        }

        try {
            // The menu button supplies the window token; if that window is gone, BadTokenException
            // is thrown and the catch below logs it.
            winPopUp.showAtLocation(menuButton, Gravity.NO_GRAVITY, x, y);
            winNumText.setText(String.valueOf(winNum));

            // getNumColor returns a color resource id that is used only to pick the background;
            // any other id keeps the background from the previous win.
            switch (RouletteUtils.getNumColor(winNum)) {
                case R.color.dark_red:
                    winNumTextContainer.setBackgroundResource(R.drawable.rlt_win_num_red_bckgrnd);
                    break;
                case R.color.black:
                    winNumTextContainer.setBackgroundResource(R.drawable.rlt_win_num_black_bckgrnd);
                    break;
                case R.color.green:
                    winNumTextContainer.setBackgroundResource(R.drawable.rlt_win_num_green_bckgrnd);
                    break;
                default:
            }
            winNumText.setVisibility(View.VISIBLE);

            // Posted on the number view so it runs on the UI thread after 5000 ms; update()
            // applies the fade-out style before dismiss.
            winNumText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        winPopUp.setAnimationStyle(R.anim.rlt_fadeout);
                        winPopUp.update();
                        winPopUp.dismiss();
                    } catch (Exception ex) {
                        // Dismissing after the activity is gone can throw, so this is logged as a
                        // warning instead.
                        Utils.Log(Log.WARN, "WinPopupManager", "Window leaked?" + ex.getMessage());
                    }
                }
            }, 5000);

        } catch (WindowManager.BadTokenException btex) {
            Utils.logError("WinPopoup", "Bad token exception", btex);
        }


    }

    /**
     * Unregisters the listener added in the constructor; until this is called, the queue keeps
     * delivering win events to this manager.
     */
    public void removeListener() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
    }
}
