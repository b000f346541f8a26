// Stand-in for de.blinkt.openvpn.VpnProfile of the ics-openvpn engine (not served): a profile read by ConfigParser.
package de.blinkt.openvpn;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VpnProfile {
    public String mName;
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    /** Every directive of the config with the arguments of each of its lines (an inline block as one argument). */
    public Map<String, List<List<String>>> mOptions;
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }
}
