/*
 * Gets the device's IPv4 address for the active connection as text. getLocalIpAddress picks the
 * route by network type: mobile data goes to getMobileIpv4Address, which scans the network
 * interfaces, and Wi-Fi reads the WifiManager integer and formats it with intToIp. A missing or
 * disconnected network, or any other type, gives null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

    // 获取IPv4地址（未处理IPv6）
    public static String getMobileIpv4Address() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils3.getAppContext()
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // 仅处理移动数据（忽略Wi-Fi）
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // Scans every interface, not just the cellular one, and returns the first
                    // non-loopback IPv4 address in enumeration order; null if there is none or a
                    // SocketException is thrown.
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces.nextElement();
                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = inetAddresses.nextElement();
                            // 仅返回IPv4（非回环且非IPv6）
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // 将整型IP转为字符串（点分十进制）
    public static String intToIp(int ipInt) {
        // Takes the octets from the lowest byte up, each masked to 0-255 so a negative ipInt adds
        // no sign bits; 0x0100A8C0 gives 192, 168, 0, 1 in that order, joined by the decoded
        // separators, and 0 gives four zeros.
        return (ipInt & 0xFF) + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + ((ipInt >> 8) & 0xFF) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + ((ipInt >> 16) & 0xFF) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + (ipInt >> 24 & 0xFF);
    }

    // 获取设备本机IP（仅支持移动数据和Wi-Fi的IPv4）
    public static String getLocalIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils3.getAppContext().getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Connectivity is queried again inside getMobileIpv4Address, so a network change
                // between the two checks can make it return null.
                return getMobileIpv4Address(); // 移动数据
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi场景
                WifiManager wifiManager = (WifiManager) AppUtils3.getAppContext().getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // This int goes to intToIp, which reads its lowest byte as the first octet.
                int ipInt = wifiInfo.getIpAddress();
                return intToIp(ipInt);
            }
            // 其他网络类型不支持
        }
        return null;
    }
}
