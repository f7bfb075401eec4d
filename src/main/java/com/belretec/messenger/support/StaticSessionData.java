/*
 * An immutable holder of app, OS and device data with value-based equality. equals accepts any
 * SessionInfo and compares its three accessors. hashCode mixes the three hashes with the constant
 * 1000003, and toString lists all three.
 */
package com.belretec.messenger.support;

public final class StaticSessionData extends SessionInfo {
    public final AppDataImpl appData;
    public final DeviceDataImpl deviceData;
    public final OsDataImpl osData;

    /**
     * No null check is made. A null argument would later throw in equals, hashCode or toString.
     */
    public StaticSessionData(AppDataImpl appDataImpl, OsDataImpl osDataImpl, DeviceDataImpl deviceDataImpl) {
        this.appData = appDataImpl;
        this.osData = osDataImpl;
        this.deviceData = deviceDataImpl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the other object's accessors, so a different SessionInfo implementation
        // with equal parts counts as equal.
        if (obj instanceof SessionInfo) {
            SessionInfo other = (SessionInfo) obj;
            return this.appData.equals(other.appData())
                    && this.osData.equals(other.osData())
                    && this.deviceData.equals(other.deviceData());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next hash, so the result depends on the
        // order appData, osData, deviceData.
        return ((((this.appData.hashCode() ^ 1000003) * 1000003) ^ this.osData.hashCode()) * 1000003) ^ this.deviceData.hashCode();
    }

    @Override
    public final String toString() {
        return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
    }

    @Override
    public final SessionInfo.AppData appData() {
        return this.appData;
    }

    @Override
    public final SessionInfo.DeviceData deviceData() {
        return this.deviceData;
    }

    @Override
    public final SessionInfo.OsData osData() {
        return this.osData;
    }
}
