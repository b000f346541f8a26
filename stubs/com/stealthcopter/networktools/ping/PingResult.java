// Stands in for stealthcopter networktools' PingResult: one try of a Ping, whether the address
// answered and how long it took in milliseconds.
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingResult {
    public final InetAddress ia;
    public final boolean isReachable;
    public final float timeTaken;

    public PingResult(InetAddress ia, boolean isReachable, float timeTaken) {
        this.ia = ia;
        this.isReachable = isReachable;
        this.timeTaken = timeTaken;
    }
}
