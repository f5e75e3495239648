/*
 * A vertical tutorial panel built from layout_tutorial, with an image, a text and a dismiss
 * button. The preference key, text and image come from the TutorialView styleable or the setters.
 * Pressing btn_got_it hides the panel, stores true under the key and notifies the close listener.
 * wasShown reads the same key, so callers can tell whether the tutorial was already dismissed. The
 * panel consumes touches on itself.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

public class TutorialView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    private String prefsKey;

    public TutorialView(Context context) {
        super(context);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TutorialView);

        try {
            // Index 0 holds the preference key, index 2 the text and index 1 the image; empty or
            // missing values leave what the layout already shows.
            CharSequence prefsKey = ta.getText(0);
            if (!TextUtils.isEmpty(prefsKey)) {
                setPrefsKey(prefsKey.toString());
            }

            CharSequence text = ta.getText(2);
            if (!TextUtils.isEmpty(text)) {
                setTutorialText(text);
            }

            int tutorialImageResId = ta.getResourceId(1, -1);
            // -1 is the fallback when no image is given; only positive resource ids are applied.
            if (tutorialImageResId > 0) {
                setTutorialImage(tutorialImageResId);
            }
        } finally {
            ta.recycle();
        }
    }

    public void setTutorialImage(int tutorialImage) {
        imageView.setImageResource(tutorialImage);
    }

    public void setTutorialText(CharSequence text) {
        textView.setText(text);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The child views must exist before the lookups below and before any setter runs, which is
        // why init comes first in both constructors.
        inflate(context, R.layout.layout_tutorial, this);

        imageView = findViewById(R.id.tutorial_image);
        textView = findViewById(R.id.tutorial_text);

        findViewById(R.id.btn_got_it).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                // The key is read when the button is clicked, so setPrefsKey must have been called
                // by then.
                U.app().getPreferences().saveBoolean(prefsKey, true);
                if (listener != null) {
                    listener.onTutorialClosed(prefsKey);
                }
            }
        });
    }

    public void setPrefsKey(String prefsKey) {
        this.prefsKey = prefsKey;
    }

    /**
     * True once the button has been pressed for this key; false if nothing was stored.
     */
    public boolean wasShown() {
        return U.app().getPreferences().getBoolean(prefsKey, false);
    }

    private OnCloseListener listener;

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, so taps on it do not pass to
        // views behind it.
        return true;
    }

    public interface OnCloseListener {
        void onTutorialClosed(String prefsKey);
    }
}
