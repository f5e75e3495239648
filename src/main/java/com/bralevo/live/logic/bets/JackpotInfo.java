/*
 * Observable jackpot settings for data binding: bet limits, a stake multiplier, maximum coverage,
 * the supported jackpot states, an image URL, and a list of levels whose amounts can change. The
 * enabled and always-on flags are computed from the supported states, not stored, so
 * setSupportedStates must notify both bound properties. Level lookup, the empty check and level
 * display names all read the fields the setters write.
 */
package com.bralevo.live.logic.bets;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.proto.common.JackpotLevel.AgeOfGodsLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import com.bralevo.live.BR;

public class JackpotInfo extends BaseObservable {
    /**
     * This is the multiplier used until setStakeMultiplier is called. isEmpty does not look at the
     * multiplier.
     */
    public static final float DEFAULT_STAKE_MULTIPLIER = 0.01f;

    private long minLimit;
    private long maxLimit;
    private float stakeMultiplier = DEFAULT_STAKE_MULTIPLIER;
    private int maxCoverage;
    /**
     * Starts as an immutable empty set, so both jackpot flags read false until states are set.
     */
    private Set<JackpotState> supportedStates = Collections.emptySet();
    @Bindable
    private String jackpotImageUrl;
    @Bindable
    private List<JackpotLevel> levels = new ArrayList<>();

    @Bindable
    public boolean isJackpotAlwaysOn() {
        // True only when ALWAYS_ON is the sole supported state. A set holding both ON and
        // ALWAYS_ON is enabled but not always on.
        return supportedStates.size() == 1 && supportedStates.contains(JackpotState.ALWAYS_ON);
    }

    @Bindable
    public boolean isJackpotEnabled() {
        return supportedStates.contains(JackpotState.ON) || supportedStates.contains(JackpotState.ALWAYS_ON);
    }

    @Nullable
    public JackpotLevel getLevelWithId(AgeOfGodsLevel id) {
        for (JackpotLevel jackpotLevel : levels) {
            if (jackpotLevel.id.equals(id)) {
                return jackpotLevel;
            }
        }
        return null;
    }

    public long getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(long minLimit) {
        this.minLimit = minLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public float getStakeMultiplier() {
        return stakeMultiplier;
    }

    public void setStakeMultiplier(float stakeMultiplier) {
        this.stakeMultiplier = stakeMultiplier;
    }

    public int getMaxCoverage() {
        return maxCoverage;
    }

    public void setMaxCoverage(int maxCoverage) {
        this.maxCoverage = maxCoverage;
    }

    public Set<JackpotState> getSupportedStates() {
        return supportedStates;
    }

    public void setSupportedStates(Set<JackpotState> supportedStates) {
        // The two flags have no fields of their own. Without these notifications, bound views
        // would keep showing the old values.
        this.supportedStates = supportedStates;
        notifyPropertyChanged(BR.jackpotAlwaysOn);
        notifyPropertyChanged(BR.jackpotEnabled);
    }

    public String getJackpotImageUrl() {
        return jackpotImageUrl;
    }

    public void setJackpotImageUrl(String jackpotImageUrl) {
        this.jackpotImageUrl = jackpotImageUrl;
        notifyPropertyChanged(BR.jackpotImageUrl);
    }

    public List<JackpotLevel> getLevels() {
        return levels;
    }

    public void setLevels(List<JackpotLevel> levels) {
        this.levels = levels;
        notifyPropertyChanged(BR.levels);
    }

    public boolean isEmpty() {
        // True only while every checked field still holds its initial value. stakeMultiplier is
        // not among them, so a changed multiplier on its own still counts as empty.
        return  supportedStates.isEmpty() &&
                maxCoverage == 0 &&
                maxLimit == 0 &&
                minLimit == 0 &&
                jackpotImageUrl == null &&
                levels.isEmpty();
    }


    /**
     * One jackpot level. Id, image and duration are fixed at construction; amount can change, and
     * each change is notified to bound views.
     */
    public static class JackpotLevel extends BaseObservable {
        @NonNull public final AgeOfGodsLevel id;
        @NonNull public final String imageUrl;
        public final long duration;
        @Bindable
        private long amount;

        public JackpotLevel(@NonNull AgeOfGodsLevel id, @NonNull String imageUrl, long duration, long amount) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.duration = duration;
            this.amount = amount;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
            notifyPropertyChanged(BR.amount);
        }

        public String name() {
            // Maps each of the four known level ids to its display name. Any other id falls
            // through the switch and reaches the AssertionError.
            switch (id) {
                case AOG_POWER:
                    return "Power";
                case AOG_SUPER_POWER:
                    return "Super Power";
                case AOG_EXTRA_POWER:
                    return "Extra Power";
                case AOG_ULTIMATE_POWER:
                    return "Ultimate Power";
            }
            throw new AssertionError("All AgeOfGodsLevel enum values should be handled");
        }
    }
}
