package com.allen.jumai.utils;

import com.melvavio.fm.core.util.file.FmPreferenceManager;

/**
 * The app's name for the framework's preferences (getString, saveString).
 */
public class PreferenceManager extends FmPreferenceManager {
}
