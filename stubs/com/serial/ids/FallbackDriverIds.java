package com.serial.ids;

/**
 * Stand-in for the USB-serial driver library's FallbackDriverIds (com.serial.ids), which cannot be
 * had: adapters without a driver of their own that the driver still serves through its generic
 * (CDC ACM) fallback.
 */
public final class FallbackDriverIds {

    /** {vendorId, productId} pairs. */
    private static final int[][] IDS = {
            {0x0483, 0x5740}, // STMicroelectronics virtual COM port
            {0x2341, 0x0043}, // Arduino Uno
    };

    private FallbackDriverIds() {
    }

    public static boolean isSupported(int vendorId, int productId) {
        for (int[] id : IDS) {
            if (id[0] == vendorId && id[1] == productId) return true;
        }
        return false;
    }
}
