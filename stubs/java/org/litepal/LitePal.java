// Stand-in for LitePal (org.litepal), not served here: keeps the application context it is initialised with.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
