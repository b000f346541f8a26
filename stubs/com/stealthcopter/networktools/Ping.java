// Stands in for stealthcopter networktools' Ping: really measures how long the address takes to
// answer (InetAddress.isReachable, each try up to the time-out), on its own thread.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /**
     * A times of 0 runs no tries and reports finished at once, where the library's Ping keeps
     * pinging until cancelled.
     */
    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    public Ping doPing(final PingListener listener) {
        new Thread(() -> {
            try {
                InetAddress inetAddress = InetAddress.getByName(address);
                float total = 0;
                int lost = 0;
                for (int i = 0; i < times; i++) {
                    long start = System.nanoTime();
                    boolean reachable = inetAddress.isReachable(timeOutMillis);
                    float timeTaken = (System.nanoTime() - start) / 1e6f;
                    if (reachable) total += timeTaken; else lost++;
                    listener.onResult(new PingResult(inetAddress, reachable, timeTaken));
                }
                listener.onFinished(new PingStats(inetAddress, times, lost, lost == times ? 0 : total / (times - lost)));
            } catch (Exception e) {
                listener.onError(e);
            }
        }).start();
        return this;
    }
}
