package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.utils.U;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bet desk whose spots, chips and cards are child views placed over the places (R) the bet
 * manager (M) keeps for each bet position (K). As the desk is laid out, the subclass works the
 * places out for its size (internalUpdateBetPositions), then lays its views over them
 * (onDynamicLayout). While attached, the desk hears the app's events (handleEvent).
 */
public abstract class AbstractBetDeskView<K, R extends BetPlaceList.Place, M extends BetManager<K, R>> extends ViewGroup {
    protected final M betManager;
    private boolean placesReady;
    private boolean layingOut;
    private int trackX = -1;
    private int trackY = -1;

    private final EventQueue.EventListener listener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            handleEvent(event, data);
        }
    };

    protected AbstractBetDeskView(Context context, AttributeSet attrs, int defStyle, M betManager) {
        super(context, attrs, defStyle);
        this.betManager = betManager;
    }

    /** The desk's views of one kind, by bet position; each is a child of the desk, tagged with its position. */
    public class ViewMap<V extends View> implements Iterable<V> {
        private final Map<K, V> views = new LinkedHashMap<K, V>();

        public void add(K position, V view) {
            view.setTag(com.bralevo.live.R.id.tag_pp, position);
            views.put(position, view);
            addView(view);
        }

        public V get(K position) {
            return views.get(position);
        }

        @Override
        public Iterator<V> iterator() {
            return views.values().iterator();
        }
    }

    protected <V extends View> ViewMap<V> newViewMap() {
        return new ViewMap<V>();
    }

    /** Works out the places for the desk's size; false when they can't be yet. */
    protected abstract boolean internalUpdateBetPositions();

    /** The desk turned between portrait and landscape. */
    protected abstract void updateOrientation();

    /** Lays the views out over the places. */
    protected abstract void onDynamicLayout(int width, int height);

    /** After each layout. */
    protected void onPostLayout() {
    }

    protected void handleEvent(Event<?> event, Object value) {
    }

    /** Works the places out anew and lays the desk out again. */
    public void updateBetPositions() {
        placesReady = internalUpdateBetPositions();
        requestLayout();
    }

    /** The spots of the position's seat change shape (a split): the desk is laid out again. */
    protected void updateAllDropRects(K position) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layingOut = true;
        try {
            if (changed || !placesReady) {
                updateOrientation();
                placesReady = internalUpdateBetPositions();
            }
            if (placesReady) {
                onDynamicLayout(r - l, b - t);
            }
            onPostLayout();
        } finally {
            layingOut = false;
        }
    }

    /** Views brought to the front while the desk lays them out ask for no layout of their own. */
    @Override
    public void requestLayout() {
        if (!layingOut) {
            super.requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        trackX = (int) event.getX();
        trackY = (int) event.getY();
        return super.dispatchTouchEvent(event);
    }

    /** Forgets the point last touched. */
    protected void resetTrack() {
        trackX = -1;
        trackY = -1;
    }

    /** The point last touched; -1 when forgotten. */
    protected int _getX() {
        return trackX;
    }

    protected int _getY() {
        return trackY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        U.eventQueue().addListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        U.eventQueue().removeListener(listener);
        super.onDetachedFromWindow();
    }
}
