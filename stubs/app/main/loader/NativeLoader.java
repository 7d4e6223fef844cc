// Stand-in for the outside native loader that the Application calls before any activity.
// The project ships no native code, so there is nothing to load.
package app.main.loader;

import android.content.Context;

public final class NativeLoader {

    public static void initialize(Context context) {
    }
}
