/*
 * Shows one seat tab at the blackjack table, made of a label with an optional player-count icon,
 * an action icon and a side-bet chip, all styled by a State. The tab's look lives in a
 * TabDescriptor, which the setters update and setTabDescriptor replaces and reapplies. setState,
 * setLabel and refresh cast the current game context to BJContext, so that context must be a
 * blackjack one. refresh also needs a PlayerPosition tagged under R.id.tag_pp. setActive moves the
 * tab between the inactive and active states during decisions.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.views.ChipView;

public class PlayerTabView extends LinearLayout {

    private static final String TAG = "PlayerTabView";
    private TextView labelText;
    private ImageView earlyIcon;
    private ChipView chip;
    private TabDescriptor tabDescriptor = new TabDescriptor();

    /**
     * Holds the current state, action icon and label text. setTabDescriptor keeps the caller's
     * object itself, so later setters change that object.
     */
    public static class TabDescriptor {
        public State state = State.OPEN;
        public Icons iconType;
        public String text;
    }

    public enum Icons {
        STAND(R.drawable.action_stand_normal),
        HIT(R.drawable.action_hit_normal),
        SPLIT(R.drawable.action_split_normal),
        DOUBLE(R.drawable.action_double_normal),
        FOLD(R.drawable.action_fold_normal),
        INSURANCE(R.drawable.action_insurance_normal),
        LEAVE(R.drawable.ic_leave_seat);

        final int resID;

        Icons (int res) {
            resID = res;
        }

        /**
         * Matches the action by its toString, so the action's name must equal a constant here, or
         * Enum.valueOf throws IllegalArgumentException.
         */
        public static Icons fromBjAction(BlackJackAction bja) {
            return Icons.valueOf(bja.toString());
        }
    }

    /**
     * Each state gives the tab background, the label color and the player-count icon drawn inside
     * the label.
     */
    public enum State {
        INACTIVE(R.drawable.bjk_player_tab_bcg_white, R.color.black, R.drawable.ic_player_count_black),
        WIN(R.drawable.bjk_player_tab_bcg_white, R.color.black, R.drawable.ic_player_count_black),
        OPEN(R.drawable.bjk_player_tab_bcg_transparent, R.color.white, R.drawable.ic_player_count_white),
        OCCUPIED(R.drawable.bjk_player_tab_bcg_black, R.color.white, R.drawable.ic_player_count_white),
        PLAYER(R.drawable.bjk_player_tab_bcg_white, R.color.black, R.drawable.ic_player_count_black),
        DECISION_ACTIVE(R.drawable.bjk_player_tab_bcg_blinking, R.color.grey21, R.drawable.ic_player_count_grey),
        EARLY_ACTIVE(R.drawable.bjk_player_tab_bcg_yellow, R.color.grey21, R.drawable.ic_player_count_grey);

        final int bckDrawable;
        final int textColor;
        final int iconDrawable;

        State(int bckDrawable, int textColor, int iconDrawable) {
            this.bckDrawable = bckDrawable;
            this.textColor = textColor;
            this.iconDrawable = iconDrawable;
        }
    }

    public PlayerTabView (Context context) {
        super(context);
        initViews(context);
    }

    public PlayerTabView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerTabView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjk_player_tab, this);
        // In the layout editor the child lookups and the initial OPEN state are skipped, because
        // setState reads GameContext. The fields stay null there.
        if (!isInEditMode()) {
            labelText = findViewById(R.id.name_label);
            earlyIcon = findViewById(R.id.early_tab_icon);
            chip = findViewById(R.id.side_bet_chip);
            setState(State.OPEN, getResources().getString(R.string.empty_tab));
        }
    }

    /**
     * Asking for OPEN on a tab whose tagged position is one of mine, while the tab is INACTIVE or
     * WIN, shows PLAYER with R.string.bjk_itsme instead and drops the given text.
     */
    public void setState(State newType, String text) {
        BJContext bjContext = (BJContext) GameContext.getInstance().getCurrentContext();
        if (newType == State.OPEN
                && bjContext.getMyPositions().contains(getTag(R.id.tag_pp))
                && (getState() == State.INACTIVE || getState() == State.WIN)) {
            setState(State.PLAYER, getResources().getString(R.string.bjk_itsme));
        } else {
            // The state is applied before the label so that setLabel picks the count icon of the
            // new state.
            setState(newType);
            tabDescriptor.text = text;
            setLabel(text);
        }
    }

    /**
     * Prefixes the text with the number of players on the tagged position's main hand. For
     * example, 3 players and the text Seat give "( 3) Seat". A missing entry reads as -1, and both
     * that and zero leave the plain text.
     */
    protected void setLabel(String text) {
        BJContext bjContext = (BJContext) GameContext.getInstance().getCurrentContext();
        CharSequence chars = text;
        Object playerPositionObject = getTag(R.id.tag_pp);
        if (playerPositionObject != null) {
            int playerPosID = ((PlayerPosition) playerPositionObject).getMainHand().getId();
            final SparseIntArray playerPositionStats = bjContext.getPlayerPositionStats();
            if (playerPositionStats != null) {
                int playersOnPosition = playerPositionStats.get(playerPosID, -1);
                if (playersOnPosition > 0) {
                    SpannableStringBuilder text2 = new SpannableStringBuilder();
                    text2.append("( ");
                    text2.append(String.valueOf(playersOnPosition));
                    text2.append(") ");
                    text2.append(text);
                    Drawable imageToSpan = getContext().getResources().getDrawable(tabDescriptor.state.iconDrawable);
                    imageToSpan.setBounds(0, 0, imageToSpan.getIntrinsicWidth(), imageToSpan.getIntrinsicHeight());
                    // the player count icon takes the place of the space after the opening bracket
                    text2.setSpan(new ImageSpan(imageToSpan, ImageSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    chars = text2;
                }
            }
        }
        labelText.setText(chars);
    }

    /**
     * Applies only the look: the background, the label color and a restart of any
     * AnimationDrawable background. The label text is left as it is.
     */
    private void setState(State newType) {
        tabDescriptor.state = newType;
        Resources resources = getResources();
        setBackgroundDrawable(newType.bckDrawable != 0 ? resources.getDrawable(newType.bckDrawable) : null);
        Drawable background = getBackground();
        if (background instanceof AnimationDrawable) {
            final AnimationDrawable AD = (AnimationDrawable) background;
            if (AD.isRunning()) {
                AD.stop();
            }
            AD.start();
        }
        labelText.setTextColor(resources.getColor(newType.textColor));
        requestLayout();
    }

    /**
     * Only two moves happen: INACTIVE goes to DECISION_ACTIVE when active, and DECISION_ACTIVE or
     * EARLY_ACTIVE go back to INACTIVE when not. Every other case is ignored.
     */
    public void setActive(boolean active) {
        if (tabDescriptor.state == State.INACTIVE) {
            if (active) {
                setState(State.DECISION_ACTIVE);
            }
        } else if ((tabDescriptor.state == State.DECISION_ACTIVE || tabDescriptor.state == State.EARLY_ACTIVE)
                && !active) {
            setState(State.INACTIVE);
        }
    }

    /**
     * Restores a saved look in the order icon, state, label. Unlike setState with text, it skips
     * the PLAYER substitution.
     */
    public void setTabDescriptor(TabDescriptor tDescriptor) {
        tabDescriptor = tDescriptor;
        setActionIcon(tabDescriptor.iconType);
        setState(tabDescriptor.state);
        setLabel(tabDescriptor.text);
    }

    public TabDescriptor getTabDescriptor(){
        return tabDescriptor;
    }

    public void setActionIcon(Icons icon) {
        tabDescriptor.iconType = icon;
        if (icon == null) {
            earlyIcon.setVisibility(View.GONE);
            earlyIcon.setImageDrawable(null);
        } else {
            earlyIcon.setVisibility(View.VISIBLE);
            earlyIcon.setImageResource(tabDescriptor.iconType.resID);
        }
    }

    /**
     * Hides the icon view and removes the label's compound drawables, but keeps the image set on
     * the icon view.
     */
    public void clearActionIcon() {
        tabDescriptor.iconType = null;
        earlyIcon.setVisibility(View.GONE);
        labelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public State getState() {
        return tabDescriptor.state;
    }

    public void refresh() {
        BlackjackBetManager betManager = GameContext.getInstance().<BJContext>getCurrentContext().getBetManager();
        // Reads the total bet on this position's side pair.
        BalanceUnit betForThisSide = betManager.getTotalBet(((PlayerPosition) getTag(R.id.tag_pp)).getSidePair());
        chip.setValue(betForThisSide);
        boolean isGameRound = GameContext.getInstance().isGameRound();
        // The chip shows only during a game round with a nonzero side bet.
        if (!isGameRound || betForThisSide.isZero()) {
            chip.setVisibility(View.GONE);
        } else {
            chip.setVisibility(View.VISIBLE);
        }
        // At an UnlimitedBlackjack table, a round with no side bet here resets the tab to the
        // empty OPEN label, which setState may still turn into PLAYER.
        if (GameContext.getInstance().getSelectedGame() == GameType.UnlimitedBlackjack && isGameRound
                && betForThisSide.isZero()) {
            setState(State.OPEN, getContext().getString(R.string.empty_tab));
        }
    }

}
