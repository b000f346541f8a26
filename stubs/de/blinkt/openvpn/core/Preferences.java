// Stand-in for de.blinkt.openvpn.core.Preferences of the ics-openvpn engine (not served): the engine's preference store.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /** Null without a context; callers keep a null store as "no preferences". */
    public static SharedPreferences getDefaultSharedPreferences(Context c) {
        return c == null ? null : c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
