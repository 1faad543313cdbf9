// Stand-in for the support library's MultiDex, which no registry serves. From API 21 on the
// runtime loads every dex file of the app itself, so there is nothing left to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Empty at every API level; the library installs secondary dex files below API 21.
     */
    public static void install(Context context) {
    }
}
