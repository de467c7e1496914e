/*
 * Holds a log tag constant shared within the adapter package.
 */
package com.allen.jumai.ui.adapter;

public class Common {

    static final String TAG = "mainframework03";
}
