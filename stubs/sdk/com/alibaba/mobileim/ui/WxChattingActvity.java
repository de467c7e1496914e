// Stand-in for the Alibaba IM SDK's chat screen: a plain Activity that shows "与 <id> 聊天" for the
// IM user in its intent. No messages are sent or received.
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WxChattingActvity extends Activity {

    public static final String EXTRA_USER_ID = "extraUserId";
    public static final String EXTRA_APP_KEY = "extraAppKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("与 " + getIntent().getStringExtra(EXTRA_USER_ID) + " 聊天");
        setContentView(textView);
    }
}
