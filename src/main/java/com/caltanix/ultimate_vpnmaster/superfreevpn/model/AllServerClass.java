/*
 * Holds one server's fields and carries them between screens as a Parcelable; only the city can
 * change after construction. writeToParcel writes the fields in constructor order, and the Parcel
 * constructor reads them back in that order, since Java evaluates arguments left to right. A new
 * field must therefore be added to the constructor, writeToParcel, the Parcel constructor, and the
 * database helper's toValues and read together.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN relay server of the list. Type 0 is a basic server, 1 an additional one.
 */
public class AllServerClass implements Parcelable {
    private String hostName;
    private String ip;
    private int ping;
    private long speed;
    private int numVpnSessions;
    private String countryLong;
    private String countryShort;
    private String configData;
    /**
     * Holds one of ConnectionQuality's BAD, GOOD or EXCELLENT, computed once when the row is
     * parsed.
     */
    private int quality;
    /**
     * Empty, not null, for freshly parsed servers. BaseActivity.getIpInfo treats null and empty
     * alike as still to look up.
     */
    private String city;
    private int type;

    public AllServerClass(String hostName, String ip, int ping, long speed, int numVpnSessions, String countryLong,
                          String countryShort, String configData, int quality, String city, int type) {
        this.hostName = hostName;
        this.ip = ip;
        this.ping = ping;
        this.speed = speed;
        this.numVpnSessions = numVpnSessions;
        this.countryLong = countryLong;
        this.countryShort = countryShort;
        this.configData = configData;
        this.quality = quality;
        this.city = city;
        this.type = type;
    }

    protected AllServerClass(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readLong(), in.readInt(), in.readString(),
                in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt());
    }

    /**
     * Android finds this static field by name to rebuild servers from a Parcel.
     */
    public static final Creator<AllServerClass> CREATOR = new Creator<AllServerClass>() {
        @Override
        public AllServerClass createFromParcel(Parcel in) {
            return new AllServerClass(in);
        }

        @Override
        public AllServerClass[] newArray(int size) {
            return new AllServerClass[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostName);
        dest.writeString(ip);
        dest.writeInt(ping);
        dest.writeLong(speed);
        dest.writeInt(numVpnSessions);
        dest.writeString(countryLong);
        dest.writeString(countryShort);
        dest.writeString(configData);
        dest.writeInt(quality);
        dest.writeString(city);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public int getPing() {
        return ping;
    }

    public long getSpeed() {
        return speed;
    }

    public int getNumVpnSessions() {
        return numVpnSessions;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getConfigData() {
        return configData;
    }

    public int getQuality() {
        return quality;
    }

    public String getCity() {
        return city;
    }

    /**
     * getIpInfo calls this on the main thread, so an adapter showing the list sees the city on its
     * next redraw.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }
}
