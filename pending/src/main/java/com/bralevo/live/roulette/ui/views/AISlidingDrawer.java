/*
 * Runs the sliding drawer for the roulette betting desk. The drawer blinks its handle button,
 * closes itself a few seconds after a handle-button tap opens it, and shows a dark cover once
 * betting is over. onFinishInflate must run before update, because update uses the cover and
 * handle views it looks up. startHandleAnimation and cancelAnimation share isAnimationFinished, so
 * the delayed restore of the handle image does nothing after a cancel. Touch interception passes
 * handle-button hits to the handle and all other touches to the base drawer, except touches inside
 * the history view.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.ui.views.BaseSlidingDrawer;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

public class AISlidingDrawer extends BaseSlidingDrawer implements IUpdatable
{
    private static final String TAG = "AISlidingDrawer";
    /**
     * Milliseconds between a handle-button open and mDelayedCloseAction closing the drawer again.
     */
    private static final int CLOSE_TIMEOUT = 4000;

    private View darkCover;
    private View openHandle;
    private View closeHandle;
    private AnimationDrawable animateBlink;
    private Runnable onEnd;
    /**
     * Set false when a blink starts and true once the static image is back, by either the
     * scheduled runnable or cancelAnimation.
     */
    private boolean isAnimationFinished = false;
    
    public AISlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);         
    }
    
    public AISlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override 
    protected void onFinishInflate() {
        super.onFinishInflate();
        darkCover = findViewById(R.id.bets_desk_dark_cover);
        // An empty listener makes the cover consume taps, so controls under it can't be hit while
        // it is visible.
        darkCover.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {}});
        openHandle = findViewById(R.id.open_handler);
        closeHandle = findViewById(R.id.close_handle);  
    }
    
    @Override
    public AISlidingDrawerHandle getHandle() {
        // The handle view must be an AISlidingDrawerHandle, or this cast throws
        // ClassCastException.
        return (AISlidingDrawerHandle)super.getHandle();
    }
    
    @Override
    public ImageView getHandleButton() {
        return getHandle().handleButton;
    }
    
    @Override
    public void startHandleAnimation() {     
        // The flag is reset first so that the runnable scheduled below will restore the static
        // image.
        isAnimationFinished = false;
        getHandleButton().setImageResource(R.anim.rlt_animation_blink);       
        // The cast holds only because the rlt_animation_blink resource inflates to an
        // AnimationDrawable.
        animateBlink = (AnimationDrawable)getHandleButton().getDrawable();
        animateBlink.start();
        // The delay is frame 0's duration times the frame count, so 8 frames of 100 ms restore the
        // image after 800 ms; the flag check skips the restore if cancelAnimation ran first.
        onEnd = new Runnable() {
            public void run() {
                if (!isAnimationFinished) {
                    getHandleButton().setImageResource(R.drawable.rlt_handle_center_btn);
                    isAnimationFinished = true;
                }
            }
        };
        // restore the static handle image once all blink frames have played
        animateBlink.scheduleSelf(onEnd, SystemClock.uptimeMillis()+
                animateBlink.getDuration(0)*animateBlink.getNumberOfFrames());
    }
    
    @Override
    public void cancelAnimation() {
        // animateBlink is null only if no blink has ever started, yet the flag is still set so a
        // later restore is skipped.
        if (animateBlink != null) {
            animateBlink.stop();
            getHandleButton().setImageResource(R.drawable.rlt_handle_center_btn);
        }
        isAnimationFinished = true;
    }
    
    /**
     * Posted after a handle-button open; if the user has already closed the drawer, isOpened is
     * false and nothing happens.
     */
    private Runnable mDelayedCloseAction = new Runnable() {
        @Override
        public void run() {
            if (isOpened()) {
                animateClose();
            }
        }
    };
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Utils.Log(Log.DEBUG, TAG, "onTouchEvent()");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_HIDE_TOOLTIP);
        }
        boolean isOpened = isOpened();
        boolean resultedBoolean = false;
        // Any touch cancels a pending auto-close, so interacting keeps the drawer open; only a new
        // accepted button open posts it again.
        removeCallbacks(mDelayedCloseAction);
        View buttonView = getHandle().onButtonHitTest(ev);
        if (buttonView != null) {                                                    
            resultedBoolean = getHandle().onHandleButtonClick(buttonView);
            // isOpened was read before the handle handled the click, so auto-open and the close
            // timer apply only when the drawer was closed beforehand and the handle accepted the
            // click.
            if (resultedBoolean && !isOpened) {
                if (!isOpened()) {
                    animateOpen();
                }
                postDelayed(mDelayedCloseAction, CLOSE_TIMEOUT);
            }
            // Accepted clicks return false and reach the child views; rejected ones return true,
            // so the drawer takes the gesture.
            return resultedBoolean ? false : true;
        }
        Preferences prefs = CommonApplication.getInstance().getUserPrefereces();
        // The key is saved as false right after the check, so the drawer tooltip is posted on the
        // first non-button touch.
        if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.drawer_first_click")){
            prefs.saveBoolean("com.bralevo.prefs.drawer_first_click", false);
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP,
                            new TooltipManager.TooltipState(TooltipManager.Tooltip.DRAWER_POPUP, getHandle().handleButton));
        }
        // Touches inside the history view are never intercepted, so that view keeps its own
        // gestures; raw screen coordinates are compared.
        resultedBoolean = !isPointInsideView(ev.getRawX(), ev.getRawY(), findViewById(R.id.handle_history_view))
                && super.onInterceptTouchEvent(ev);
        return resultedBoolean;
    }

    @Override
    public void update(State state, Object o) {
        super.update(state,o);
        boolean isShowed = true;
        if (GameContext.getInstance().isBettingRoundOver()) {
            isShowed = false;
        }
        // Only GAME_STAGE updates change the cover and handles: when the betting round is over the
        // cover shows and both handles are disabled.
        if (IUpdatable.State.GAME_STAGE.check(state)) {
            darkCover.setVisibility(isShowed ? View.INVISIBLE : View.VISIBLE);  
            openHandle.setEnabled(isShowed);  
            closeHandle.setEnabled(isShowed);
        }
    }
}
