// Stand-in for the HID Origo Mobile Keys SDK (door-access device SDK, not served by any registry): how the device scans
// for readers, and the opening triggers that decide when to open one.
package com.hid.origo.api.ble;

public final class OrigoScanConfiguration {

    private final OrigoRootOpeningTrigger rootOpeningTrigger;
    private final int maxScanDurationSeconds;
    private final OrigoScanMode scanMode;
    private final boolean allowBackgroundScanning;
    private final OrigoBluetoothMode bluetoothMode;

    private OrigoScanConfiguration(Builder builder) {
        rootOpeningTrigger = new OrigoRootOpeningTrigger();
        for (OrigoOpeningTrigger trigger : builder.triggers) rootOpeningTrigger.add(trigger);
        maxScanDurationSeconds = builder.maxScanDurationSeconds;
        scanMode = builder.scanMode;
        allowBackgroundScanning = builder.allowBackgroundScanning;
        bluetoothMode = builder.bluetoothMode;
    }

    public OrigoRootOpeningTrigger getRootOpeningTrigger() {
        return rootOpeningTrigger;
    }

    public int getMaxScanDurationSeconds() {
        return maxScanDurationSeconds;
    }

    public OrigoScanMode getScanMode() {
        return scanMode;
    }

    public boolean isAllowBackgroundScanning() {
        return allowBackgroundScanning;
    }

    public OrigoBluetoothMode getBluetoothMode() {
        return bluetoothMode;
    }

    public static final class Builder {
        private final OrigoOpeningTrigger[] triggers;
        private final int maxScanDurationSeconds;
        private OrigoScanMode scanMode = OrigoScanMode.OPTIMIZE_POWER;
        private boolean allowBackgroundScanning;
        private OrigoBluetoothMode bluetoothMode = OrigoBluetoothMode.SINGLE;

        public Builder(OrigoOpeningTrigger[] triggers, int maxScanDurationSeconds) {
            this.triggers = triggers;
            this.maxScanDurationSeconds = maxScanDurationSeconds;
        }

        public Builder setScanMode(OrigoScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setAllowBackgroundScanning(boolean allow) {
            this.allowBackgroundScanning = allow;
            return this;
        }

        public Builder setBluetoothModeIfSupported(OrigoBluetoothMode mode) {
            this.bluetoothMode = mode;
            return this;
        }

        public OrigoScanConfiguration build() {
            return new OrigoScanConfiguration(this);
        }
    }
}
