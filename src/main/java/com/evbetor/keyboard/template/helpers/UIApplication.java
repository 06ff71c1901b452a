/*
 * Keeps the running application in a static field so static helpers can reach its resources; it
 * counts numbered keyboard drawables and reports whether a network is connected.
 */
package com.evbetor.keyboard.template.helpers;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UIApplication extends Application {

    private static UIApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Counts keyboard1, keyboard2 and so on up to the first missing name, so keyboard1 to
     * keyboard6 give 6, and a gap after keyboard3 gives 3; onCreate must have run first.
     */
    public static int getTmpNumber() {
        int count = 0;
        while (instance.getResources().getIdentifier("keyboard" + (count + 1), "drawable", instance.getPackageName()) != 0)
            count++;
        return count;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
