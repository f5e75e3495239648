/*
 * A FrameLayout that asks for a new layout pass whenever its configuration or window focus
 * changes. The request is posted to the view's message queue instead of being made at once.
 * VIDEO_HEIGHT_PERCENT is a public constant that other classes can read.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoScalerLayout extends FrameLayout
{
	public static final float VIDEO_HEIGHT_PERCENT = 0.365f;

	public VideoScalerLayout(Context context)
	{
		super(context);
	}

	public VideoScalerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VideoScalerLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoScalerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		postRequestLayout();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		postRequestLayout();
	}

	private void postRequestLayout()
	{
		// Posting delays requestLayout until after the current configuration or focus callback has
		// returned, so the layout pass runs on a later turn of the main loop.
		post(new Runnable()
		{
			@Override
			public void run()
			{
				requestLayout();
			}
		});
	}
}
