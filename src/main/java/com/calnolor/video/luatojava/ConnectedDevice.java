package com.calnolor.video.luatojava;

/**
 * One row of the kernel's ARP table: a device on the hotspot.
 */
public class ConnectedDevice {
    private final String ip;
    private final String hwType;
    private final String flags;
    private final String hwAddress;
    private final String mask;
    private final String device;

    public ConnectedDevice(String ip, String hwType, String flags, String hwAddress, String mask, String device) {
        this.ip = ip;
        this.hwType = hwType;
        this.flags = flags;
        this.hwAddress = hwAddress;
        this.mask = mask;
        this.device = device;
    }

    public String getIp() {
        return ip;
    }

    public String getHWAddress() {
        return hwAddress;
    }
}
