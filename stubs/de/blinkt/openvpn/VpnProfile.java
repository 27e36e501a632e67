// Stand-in for the OpenVPN profile: the name shown in the service's toasts and what the stand-in reads.
package de.blinkt.openvpn;

public class VpnProfile {
    public final String e;
    public final String config, username, password;

    public VpnProfile(String name, String config, String username, String password) {
        this.e = name;
        this.config = config;
        this.username = username;
        this.password = password;
    }
}
