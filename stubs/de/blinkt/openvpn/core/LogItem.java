// Stand-in for de.blinkt.openvpn.core.LogItem of the ics-openvpn engine (not served): one line of the engine's log.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final String mMessage;

    public LogItem(String message) {
        mMessage = message;
    }

    public String getString(Context c) {
        return mMessage;
    }
}
