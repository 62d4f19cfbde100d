/* Stand-in for the Baidu map SDK, which no registry serves. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The stand-in has no engine or key to set up. */
    public static void initialize(Context context) {
    }
}
