package app.vpn;

import android.content.Context;

import app.util.VpnController;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Hands a profile to the VPN service and keeps the started service and worker in VpnController.
 */
public final class VpnLauncher {
    public static void start(Context context, String config, String country, String user, String pass) {
        VpnController.service = OpenVPNService.start(context, new VpnProfile(country, config, user, pass));
        VpnController.process = VpnController.service.thread;
    }
}
