// Stand-in for the AMap map SDK: the privacy-consent entry points. The stand-in sends nothing over
// the network and shows no consent text, so these calls have nothing to change.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }
}
