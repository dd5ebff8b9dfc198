/*
 * Wraps one private SharedPreferences file, named by the caller, with typed writes and a reader
 * chosen by a numeric code. One editor is created at construction and reused, and each save
 * commits synchronously before it returns.
 */
package com.belnobex.learncodingcpp;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    Context context;
    String fileName;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    public PrefsHelper(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /*Saving value into SharedPreference file*/
    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Code 1 reads an int, 2 a float, 3 a String, 4 a long and 5 a boolean, each defaulting to
     * zero, an empty string or false when the key is absent; any other code returns null, so
     * callers that cast the result must pass the matching code.
     */
    public Object getValue(String key, int code) {
        if (code == 1) return prefs.getInt(key, 0);
        else if (code == 2) return prefs.getFloat(key, 0.0f);
        else if (code == 4) return prefs.getLong(key, 0);
        else if (code == 3) return prefs.getString(key, "");
        else if (code == 5) return prefs.getBoolean(key, false);
        else return null;
    }

}
