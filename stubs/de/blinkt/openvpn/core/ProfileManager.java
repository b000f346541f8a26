// Stand-in for de.blinkt.openvpn.core.ProfileManager of the ics-openvpn engine (not served): the profile to start and the connected one.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String LAST_CONNECTED_PROFILE = "lastConnectedProfile";
    private static VpnProfile mTemporaryProfile;

    public static void setTemporaryProfile(Context c, VpnProfile profile) {
        mTemporaryProfile = profile;
    }

    /**
     * Only the temporary profile can be found in this stub, while the engine's ProfileManager also
     * looks up its saved profiles.
     */
    static VpnProfile get(String uuid) {
        VpnProfile profile = mTemporaryProfile;
        return profile != null && profile.getUUIDString().equals(uuid) ? profile : null;
    }

    static void setConnectedVpnProfile(Context c, VpnProfile profile) {
        Preferences.getDefaultSharedPreferences(c).edit().putString(LAST_CONNECTED_PROFILE, profile.getUUIDString()).apply();
    }

    public static void setConntectedVpnProfileDisconnected(Context c) {
        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(c);
        if (prefs != null) {
            prefs.edit().remove(LAST_CONNECTED_PROFILE).apply();
        }
    }
}
