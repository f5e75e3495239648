/*
 * Left roulette panel that, once inflated, wires the favourite-bet button and its back button to
 * show and hide the favourites menu. It also binds the shared BalanceManager from GameContext into
 * the golden chip selector, regular chip selector and spinner layouts. As an IUpdatable it reacts
 * to available-actions, game-stage and bets updates by enabling the favourite button only while
 * the betting round is not over.
 */
package com.bralevo.live.roulette.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.databinding.GoldenChipVerticalSelectorBinding;
import com.bralevo.live.databinding.RltGcSpinnerBinding;
import com.bralevo.live.databinding.VerticalChipSelectorBinding;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

public class RouletteLeftPanel extends RelativeLayout implements View.OnClickListener, IUpdatable {

  private TextView favoriteButton;

  public RouletteLeftPanel(Context context) {
    super(context);
  }

  public RouletteLeftPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RouletteLeftPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public RouletteLeftPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Child views exist only from this point. The favourite and back buttons are null-checked so
   * layouts without them still work. The three selector views are bound without checks.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    favoriteButton = findViewById(R.id.bookmark_button);
    if (favoriteButton != null) {
      favoriteButton.setOnClickListener(this);
      Drawable icon = getContext().getResources().getDrawable(R.drawable.rlt_favourite_bet);
      // setCompoundDrawables draws with the drawable's current bounds, so explicit bounds are
      // required. Putting the icon in the top slot places it above the button text.
      icon.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.rlt_fav_btn_img_width), (int) getContext().getResources().getDimension(R.dimen.rlt_fav_btn_img_height));
      favoriteButton.setCompoundDrawables(null, icon, null, null);
    }

    View favoriteBackButton = findViewById(R.id.fav_back_btn);
    if (favoriteBackButton != null) {
      favoriteBackButton.setOnClickListener(this);
    }

    // One BalanceManager instance is passed to all three bindings, so each bound layout reads from
    // the same object.
    BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();

    View goldenChipSelector = findViewById(R.id.golden_chip_vertical_selector);
    GoldenChipVerticalSelectorBinding gcBinding = GoldenChipVerticalSelectorBinding.bind(goldenChipSelector);
    gcBinding.setBalanceManager(balanceManager);

    View regularChipSelector = findViewById(R.id.chip_selector);
    VerticalChipSelectorBinding binding = VerticalChipSelectorBinding.bind(regularChipSelector);
    binding.setBalanceManager(balanceManager);

    View spinner = findViewById(R.id.gc_spinner);
    RltGcSpinnerBinding spinnerBinding = RltGcSpinnerBinding.bind(spinner);
    spinnerBinding.setBalanceManager(balanceManager);

  }

  @Override
  public void onClick(View v) {
    // The menu is looked up on every click; if the layout has no fav_menu, clicks on either button
    // do nothing.
    View favoriteMenu = findViewById(R.id.fav_menu);
    if (favoriteMenu != null) {
      switch (v.getId()) {
        case R.id.bookmark_button:
          favoriteMenu.setVisibility(View.VISIBLE);
          break;
        case R.id.fav_back_btn:
          favoriteMenu.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }

  }


  @Override
  public Set<State> getSupportedStates() {
    // This is the same set of states that update checks, so every delivered state leads to a
    // refresh.
    return EnumSet.of(IUpdatable.State.AVAILABLE_ACTIONS, IUpdatable.State.GAME_STAGE, IUpdatable.State.BETS);
  }

  @Override
  public void update(State state, Object payload) {

    // The payload is ignored. The enabled flag is read fresh from GameContext, so the button
    // follows the betting round whichever of the three states arrived.
    if (favoriteButton != null && (IUpdatable.State.AVAILABLE_ACTIONS.check(state) || IUpdatable.State.GAME_STAGE.check(state) || IUpdatable.State.BETS.check(state))) {
      boolean enabled = !GameContext.getInstance().isBettingRoundOver();
      favoriteButton.setEnabled(enabled);
      favoriteButton.setClickable(enabled);
    }
  }
}
