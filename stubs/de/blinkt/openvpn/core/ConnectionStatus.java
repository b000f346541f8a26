// Stand-in for de.blinkt.openvpn.core.ConnectionStatus of the ics-openvpn engine (not served): the levels the app tells
// apart. Constants rather than an enum, so the app's `when` over some of the levels needs no else branch.
package de.blinkt.openvpn.core;

public final class ConnectionStatus {
    public static final ConnectionStatus LEVEL_START = new ConnectionStatus("LEVEL_START");
    public static final ConnectionStatus LEVEL_CONNECTED = new ConnectionStatus("LEVEL_CONNECTED");
    public static final ConnectionStatus LEVEL_VPNPAUSED = new ConnectionStatus("LEVEL_VPNPAUSED");
    public static final ConnectionStatus LEVEL_NOTCONNECTED = new ConnectionStatus("LEVEL_NOTCONNECTED");
    public static final ConnectionStatus LEVEL_AUTH_FAILED = new ConnectionStatus("LEVEL_AUTH_FAILED");
    private final String mName;

    private ConnectionStatus(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
