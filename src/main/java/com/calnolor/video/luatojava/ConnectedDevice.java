package com.calnolor.video.luatojava;

/**
 * One row of the kernel's ARP table: a device on the hotspot.
 */
public class ConnectedDevice {
    private final String ip;
    private final String hwAddress;

    public ConnectedDevice(String ip, String hwType, String flags, String hwAddress, String mask, String device) {
        this.ip = ip;
        this.hwAddress = hwAddress;
    }

    public String getIp() {
        return ip;
    }

    public String getHWAddress() {
        return hwAddress;
    }
}
