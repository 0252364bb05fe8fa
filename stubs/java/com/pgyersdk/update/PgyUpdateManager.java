// Stand-in for the Pgyer update check: it finds no update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void setIsForced(boolean forced) {
    }

    public static void register(Activity activity) {
    }
}
