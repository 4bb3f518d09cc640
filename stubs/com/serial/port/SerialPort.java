package com.serial.port;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the USB-serial driver library's SerialPort (com.serial.port), which cannot be had:
 * only the calls UsbChannel makes. Behind the port sits the in-memory ESC of {@link EscMemory}:
 * what is written to the port goes to the ESC, and its answers wait in the port until read. A
 * read returns the answer bytes waiting (at most the buffer's length, from index 0), or 0 once the
 * timeout (real milliseconds) has passed with nothing to read, so with the ESC switched off every
 * read waits its timeout and returns 0.
 */
public class SerialPort {

    /** Answers from the ESC not read yet. */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private boolean open = false;

    private int baudRate;
    private int dataBits;
    private int stopBits;
    private int parity;
    private int flowControl;

    private SerialPort() {
    }

    /**
     * Device and connection are ignored, so every port talks to the one shared EscMemory; a real
     * driver builds its port on the given device.
     */
    public static SerialPort create(UsbDevice device, UsbDeviceConnection connection) {
        return new SerialPort();
    }

    public synchronized boolean open() {
        open = true;
        received.reset();
        return true;
    }

    /**
     * These settings are only stored and never alter how bytes reach the ESC, whereas a real
     * driver sends them to the adapter.
     */
    public synchronized void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public synchronized void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public synchronized void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public synchronized void setParity(int parity) {
        this.parity = parity;
    }

    public synchronized void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }

    /** Sends the whole buffer to the ESC and returns its length. */
    public int write(byte[] buffer, int timeout) throws IOException {
        synchronized (this) {
            if (!open) throw new IOException("Serial port is closed");
        }
        byte[] answer = EscMemory.receive(buffer, buffer.length);
        synchronized (this) {
            received.write(answer, 0, answer.length);
            notifyAll();
        }
        return buffer.length;
    }

    public synchronized int read(byte[] buffer, int timeout) throws IOException {
        // One wait: answers arrive only through write, which wakes it (the app's clock is not used,
        // as under Robolectric it stands still).
        if (open && received.size() == 0 && timeout > 0) {
            try {
                wait(timeout);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!open) throw new IOException("Serial port is closed");

        byte[] waiting = received.toByteArray();
        int n = Math.min(waiting.length, buffer.length);
        System.arraycopy(waiting, 0, buffer, 0, n);
        received.reset();
        received.write(waiting, n, waiting.length - n);
        return n;
    }

    public synchronized void close() {
        open = false;
        received.reset();
        notifyAll();
    }
}
