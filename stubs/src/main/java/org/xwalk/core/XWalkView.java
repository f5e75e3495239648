// Stand-in for Crosswalk's XWalkView (org.xwalk.core), which is not served: a plain
// android.webkit.WebView with the Crosswalk calls its callers use.
package org.xwalk.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {

    public XWalkView(Context context) {
        super(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWalkView(Context context, Activity activity) {
        super(context);
    }

    /** The page becomes visible: resumes the view. */
    public void onShow() {
        super.onResume();
    }

    /** The page is hidden: pauses the view. */
    public void onHide() {
        super.onPause();
    }

    public void onDestroy() {
        destroy();
    }
}
