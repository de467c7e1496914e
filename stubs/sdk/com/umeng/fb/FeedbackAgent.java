// Stand-in for the Umeng feedback agent: there is no feedback server, so nothing is pushed.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void openFeedbackPush() {
    }
}
