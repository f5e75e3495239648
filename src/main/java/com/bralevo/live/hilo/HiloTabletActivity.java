package com.bralevo.live.hilo;

import com.bralevo.live.R;

/**
 * The HiLo table's screen on a tablet: the same parts side by side.
 */
public class HiloTabletActivity extends HiloPhoneActivity {

    @Override
    protected int getGameLayoutId() {
        return R.layout.hilo_tablet;
    }
}
