// Stand-in for de.blinkt.openvpn.core.VpnStatus of the ics-openvpn engine (not served): the state, traffic and log the service reports, handed to listeners.
package de.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        default void setConnectedVPN(String uuid) {
        }
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static String mLastState = "NOPROCESS";
    private static String mLastMessage = "";
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long mLastIn;
    private static long mLastOut;

    public static boolean isVPNActive() {
        return mLastLevel != ConnectionStatus.LEVEL_NOTCONNECTED && mLastLevel != ConnectionStatus.LEVEL_AUTH_FAILED;
    }

    /** A new listener hears the current state at once. */
    public static synchronized void addStateListener(StateListener sl) {
        if (!stateListeners.contains(sl)) {
            stateListeners.add(sl);
            sl.updateState(mLastState, mLastMessage, 0, mLastLevel);
        }
    }

    public static void removeStateListener(StateListener sl) {
        stateListeners.remove(sl);
    }

    public static void addByteCountListener(ByteCountListener bcl) {
        if (!byteCountListeners.contains(bcl)) byteCountListeners.add(bcl);
    }

    public static void removeByteCountListener(ByteCountListener bcl) {
        byteCountListeners.remove(bcl);
    }

    public static void addLogListener(LogListener ll) {
        if (!logListeners.contains(ll)) logListeners.add(ll);
    }

    public static void removeLogListener(LogListener ll) {
        logListeners.remove(ll);
    }

    static synchronized void updateStateString(String state, String message, ConnectionStatus level) {
        mLastState = state;
        mLastMessage = message;
        mLastLevel = level;
        // Listeners get 0 as the localized resource id, both here and on registration, while the
        // engine's VpnStatus passes a string resource for the state.
        for (StateListener sl : stateListeners) sl.updateState(state, message, 0, level);
    }

    static void setConnectedVPN(String name) {
        for (StateListener sl : stateListeners) sl.setConnectedVPN(name);
    }

    /** Totals since the start; listeners also get the change since the last report. */
    static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - mLastIn;
        long diffOut = out - mLastOut;
        mLastIn = in;
        mLastOut = out;
        for (ByteCountListener bcl : byteCountListeners) bcl.updateByteCount(in, out, diffIn, diffOut);
    }

    /**
     * This stub keeps no log buffer, while the engine's VpnStatus also stores each item so that
     * earlier entries can be read back later.
     */
    static void logInfo(String message) {
        LogItem item = new LogItem(message);
        for (LogListener ll : logListeners) ll.newLog(item);
    }
}
