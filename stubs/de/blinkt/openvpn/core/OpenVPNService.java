// Stand-in for de.blinkt.openvpn.core.OpenVPNService of the ics-openvpn engine (not served; its tunnel device is not
// here): runs a parsed profile as far as reporting it through VpnStatus. No tunnel is opened and no traffic is routed,
// so the traffic it reports is what went through the tunnel: nothing.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Locale;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    private static final long BYTE_COUNT_INTERVAL = 2000;
    /** When the running connection came up; a location change hands the old session's start here. */
    public static long mConnectTime;
    /** The last tick of the old session's clock, handed over with isChangeLocation. */
    public long mStopTime;
    public boolean isChangeLocation;
    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VpnProfile mProfile;
    private OpenVPNManagement mManagement;

    public interface OpenVPNManagement {
        boolean stopVPN(boolean replaceConnection);
    }

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    private final Runnable mConnected = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            mConnectTime = isChangeLocation && mConnectTime > 0 && mStopTime > 0 ? now - mStopTime + mConnectTime : now;
            isChangeLocation = false;
            ProfileManager.setConnectedVpnProfile(OpenVPNService.this, mProfile);
            VpnStatus.updateStateString("CONNECTED", mProfile.mServerName + ":" + mProfile.mServerPort, ConnectionStatus.LEVEL_CONNECTED);
            VpnStatus.setConnectedVPN(mProfile.mName);
            mByteCount.run();
        }
    };

    private final Runnable mByteCount = new Runnable() {
        @Override
        public void run() {
            VpnStatus.updateByteCount(0, 0);
            mHandler.postDelayed(this, BYTE_COUNT_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) return mBinder;
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing here, while ics-openvpn's service then starts the last
        // connected profile, as after an always-on restart.
        if (intent == null || START_SERVICE.equals(intent.getAction())) return START_NOT_STICKY;
        VpnProfile profile = ProfileManager.get(intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) return START_NOT_STICKY;
        mHandler.removeCallbacks(mConnected);
        mHandler.removeCallbacks(mByteCount);
        mProfile = profile;
        mManagement = new OpenVPNManagement() {
            @Override
            public boolean stopVPN(boolean replaceConnection) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
                return true;
            }
        };
        VpnStatus.updateStateString("CONNECTING", mProfile.mServerName + ":" + mProfile.mServerPort
                + (mProfile.mUseUdp ? " udp" : " tcp"), ConnectionStatus.LEVEL_START);
        VpnStatus.logInfo("Profile " + mProfile.mName + ": " + mProfile.mOptions.keySet() + ", no tunnel opened");
        mHandler.post(mConnected);
        return START_NOT_STICKY;
    }

    public OpenVPNManagement getManagement() {
        return mManagement;
    }

    private void stop() {
        if (mManagement == null) return;
        mHandler.removeCallbacks(mConnected);
        mHandler.removeCallbacks(mByteCount);
        mManagement = null;
        mProfile = null;
        mConnectTime = 0;
        VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    /** Bytes in units of 1024 (B, KB, MB...); rates and totals read alike. */
    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        // speed and res are unused here; ics-openvpn's version shows a rate in bits with steps of
        // 1000, through string resources.
        if (bytes < 1024) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }
}
