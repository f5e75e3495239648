/*
 * Tracks one table join request through a small state machine of PENDING, JOINING, JOINED and
 * FAILED. joinGame moves the request to JOINING, and the callbacks then move it to JOINED or
 * FAILED through makeTransition. makeTransition ignores any move not listed in
 * supportedTransitions, so the two terminal states stick. A callback that arrives before joinGame
 * can only lead to FAILED. Subclasses hold table data of type T, override joinGame (calling super)
 * and may enable retryOnRoundFinish.
 */
package com.bralevo.live.navigation;

import androidx.annotation.CallSuper;

import com.bralevo.live.api.impl.LiveAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class GameJoinRequestHandler<T> {

    /**
     * Possible states of a game join request
     */
    enum JoinState{
        PENDING,
        JOINING,
        JOINED,
        FAILED

    }

    /**
     * Allowed transitions from each join state.
     */
    private Map<JoinState, Set<JoinState>> supportedTransitions = new HashMap<JoinState, Set<JoinState>>(){{
        // From PENDING the request can start or fail; a join cannot be confirmed before joinGame
        // has run.
        put(JoinState.PENDING, new HashSet<>(Arrays.asList(JoinState.JOINING, JoinState.FAILED)));
        put(JoinState.JOINING, new HashSet<>(Arrays.asList(JoinState.JOINED, JoinState.FAILED)));
        put(JoinState.JOINED, Collections.emptySet());
        put(JoinState.FAILED, Collections.emptySet());
    }};

    protected volatile JoinState joinState = JoinState.PENDING;

    protected T tableData = null;

    public GameJoinRequestHandler(T t){
        tableData = t;
    }

    @CallSuper
    public void joinGame(LiveAPI api){
        // The state is assigned directly rather than through makeTransition, so this applies from
        // any state.
        joinState = JoinState.JOINING;
    }

    public void onGameJoined(){
        makeTransition(JoinState.JOINED);
    }

    public void onGameRoundInProgress(){
        // When a subclass returns true, the state stays JOINING and the request remains open. With
        // the default of false it fails.
        if(!retryOnRoundFinish()){
            makeTransition(JoinState.FAILED);
        }
    }

    public void onGameJoinFailed(){
        makeTransition(JoinState.FAILED);
    }

    public boolean retryOnRoundFinish(){
        return false;
    }

    public boolean isCompleted(){
        // This is true only in the two states whose transition sets are empty.
        return joinState == JoinState.FAILED || joinState == JoinState.JOINED;
    }

    private void makeTransition(JoinState newState){
        // JOINED and FAILED map to empty sets, so once reached no callback moves the request out
        // of them.
        if (supportedTransitions.get(joinState).contains(newState)) {
            joinState = newState;
        }
    }
}
