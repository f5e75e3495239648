/*
 * Shows or hides regulation panels according to config flags once inflation ends. It first picks
 * one disable flag by where it sits: the login activity, a game that is not the floating lobby, or
 * otherwise the lobby. If that flag is set, the whole layout is gone. Otherwise phones get the
 * regulations background colour, and each known child whose flag is false is hidden, while the
 * in-game Italian panel is bound to GameContext.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.databinding.GameItalianRegulationPanelBinding;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class RegulationIconsLayout extends FrameLayout {

    /**
     * Filled once when the class is initialised, so the flags keep the AppConfig values read at
     * that moment.
     */
    private static HashMap<Integer, Boolean> REGULATIONS_PERMISSIONS = new HashMap<Integer, Boolean>() {
        {
            put(R.id.italian_regulation_icons, AppConfig.isItalianRegulationEnabled());
            put(R.id.game_italian_regulation_icons, AppConfig.isItalianRegulationEnabled());
            put(R.id.spanish_regulation_icons, AppConfig.getBoolean("spanishRegulationEnabled"));
            put(R.id.uk_regulation_icons, AppConfig.getBoolean("ukRegulationEnabled") && !AppConfig.getBoolean("ukPanelDisabled"));
            put(R.id.uk_regulation_panel_for_pp_uk, AppConfig.getBoolean("paddyPowerIsRegulatedGamblingCommision"));
            put(R.id.dk_regulation_icons, AppConfig.getBoolean("bet365dkRegulationEnabled"));
        }
    };

    public RegulationIconsLayout(Context context) {
        super(context);
    }

    public RegulationIconsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegulationIconsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        boolean inLoginScreen = getContext() instanceof LoginActivity;
        boolean panelIsDisabled;

        if (inLoginScreen) {
            panelIsDisabled = AppConfig.getBoolean("disableRegulationsPanelInLogin");
        } else {
            // Being in the floating lobby counts as the lobby here, even while a game is open.
            boolean inGame = GameContext.getInstance().isInGame() && !GameContext.getInstance().isInFloatingLobby();

            if (inGame) {
                panelIsDisabled = AppConfig.getBoolean("disableRegulationsPanelInGame");
            } else {
                panelIsDisabled = AppConfig.getBoolean("disableRegulationsPanelInLobby");
            }
        }

        if (panelIsDisabled) {
            setVisibility(View.GONE);
        } else {
            if (!CommonApplication.isTablet()) {
                setBackgroundColor(getResources().getColor(R.color.game_regulations_background));
            }

            for (Map.Entry<Integer, Boolean> entry : REGULATIONS_PERMISSIONS.entrySet()) {
                View v = findViewById(entry.getKey());
                // Ids absent from this particular layout are skipped, so one map serves every
                // layout that uses this view.
                if (v != null) {
                    if (!entry.getValue()) {
                        v.setVisibility(View.GONE);
                    } else if (v.getId() == R.id.game_italian_regulation_icons) {
                        GameItalianRegulationPanelBinding binding = GameItalianRegulationPanelBinding.bind(v);
                        binding.setContext(GameContext.getInstance());
                    }
                }
            }
        }

    }

}
