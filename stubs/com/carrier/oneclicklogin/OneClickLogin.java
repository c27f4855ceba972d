// Stand-in for the carrier one-click login SDK: the login token names the SIM's own number
// ("phone:<number>", from TelephonyManager.getLine1Number()), which the replacement server accepts.
package com.carrier.oneclicklogin;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OneClickLogin {

    //本机号码 (null when the SIM gives none or reading it is not allowed)
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    //一键登录 token
    public static String getLoginToken(Context context) {
        String number = getPhoneNumber(context);
        return number == null || number.isEmpty() ? null : "phone:" + number;
    }
}
