// Stand-in for the phone-number sign-in SDK's core tools (com.nirvana.tools.core): only the member
// the app calls, answering from the Android package manager's context.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
