package com.bralevo.live.ui.views.cards;

import android.content.Context;

/**
 * A card dealt face down: its back, until CardsCollectionView turns it over.
 */
public class HiddenCard extends CardBackView {

    public HiddenCard(Context context, CardConfig config) {
        super(context, config);
    }
}
