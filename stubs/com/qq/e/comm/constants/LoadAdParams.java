// Stand-in for the GDT ad SDK: extra values sent with a load request. The stand-in sends no
// request, so nothing reads them and they are not kept.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {

    public void setDevExtra(Map<String, String> devExtra) {
    }
}
