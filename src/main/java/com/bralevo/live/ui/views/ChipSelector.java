package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A column of chips to bet with; a tap selects the chip (BalanceManager.setSelectedChip), and the
 * selected one shows selected. Empty chip data hides it.
 */
public class ChipSelector extends VerticalSpacingLayout {

    /** Chip values (cents) and how many of each the player has; golden chips are bonus chips. */
    public static class ChipData {
        private final Map<Long, Integer> chips = new TreeMap<Long, Integer>();
        public final boolean golden;

        public ChipData() {
            this(false);
        }

        public ChipData(boolean golden) {
            this.golden = golden;
        }

        public List<Long> getChipValues() {
            return new ArrayList<Long>(chips.keySet());
        }

        public void setAmount(Long value, int amount) {
            chips.put(value, amount);
        }

        /** How many chips there are in all. */
        public int getTotalAmount() {
            int total = 0;
            for (int amount : chips.values()) {
                total += amount;
            }
            return total;
        }

        public boolean isEmpty() {
            return chips.isEmpty();
        }
    }

    private ChipData chipData;

    public ChipSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipData(ChipData data) {
        chipData = data;
        removeAllViews();
        setVisibility(data == null || data.isEmpty() ? GONE : VISIBLE);
        if (data == null) {
            return;
        }
        for (final Long value : data.getChipValues()) {
            TextView chip = (TextView) View.inflate(getContext(), R.layout.chip_item, null);
            chip.setText(Utils.formatMoneyString(value, true, true));
            chip.setTag(value);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameContext.getInstance().getBalanceManager().setSelectedChip(chipData.golden
                            ? new BalanceUnit(0, Collections.singletonMap(value, 1)) : new BalanceUnit(value));
                }
            });
            addView(chip);
        }
    }

    /** Shows the chip of the value selected (a golden chip's nominal in the golden column). */
    public void setSelectedChip(BalanceUnit chip) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Long value = (Long) child.getTag();
            child.setSelected(chip != null && (chipData.golden ? chip.goldenMap.containsKey(value)
                    : chip.goldenMap.isEmpty() && chip.amount == value));
        }
    }
}
