/*
 * Reports true only for the six listed vendor and product id pairs.
 */
package com.serial.ids;

/**
 * Stand-in for the USB-serial driver library's DriverIds (com.serial.ids), which cannot be had:
 * the vendor/product ids of the USB-serial adapters that the driver has a driver for.
 */
public final class DriverIds {

    /** {vendorId, productId} pairs. */
    private static final int[][] IDS = {
            {0x0403, 0x6001}, // FTDI FT232R
            {0x0403, 0x6015}, // FTDI FT231X
            {0x10C4, 0xEA60}, // Silicon Labs CP210x
            {0x067B, 0x2303}, // Prolific PL2303
            {0x1A86, 0x7523}, // WCH CH340
            {0x1A86, 0x5523}, // WCH CH341
    };

    private DriverIds() {
    }

    public static boolean isSupported(int vendorId, int productId) {
        for (int[] id : IDS) {
            if (id[0] == vendorId && id[1] == productId) return true;
        }
        return false;
    }
}
