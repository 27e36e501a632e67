package app.util;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

/**
 * The running VPN service and its worker, as VpnLauncher last started them.
 */
public final class VpnController {
    public static OpenVPNService service;
    public static OpenVPNThread process;
}
