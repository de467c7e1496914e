// Stand-in for the Umeng share SDK's share action. Nothing is sent anywhere: it keeps the text,
// image and link it is given, and open() shows the stand-in share board, a plain AlertDialog
// titled "分享" listing the display list's platform names. Choosing one calls onResult(platform)
// once on each listener given (a listener given twice is called once).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text;
    private UMImage media;
    private String targetUrl;
    private final List<UMShareListener> listeners = new ArrayList<UMShareListener>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners.clear();
        for (UMShareListener listener : list) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].toString();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (UMShareListener listener : listeners) {
                            listener.onResult(displayList[which]);
                        }
                    }
                })
                .show();
    }
}
