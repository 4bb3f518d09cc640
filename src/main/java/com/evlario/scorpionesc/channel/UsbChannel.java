/*
 * Serial channel over an Android USB device. It picks the first attached device whose vendor and
 * product ids either id table supports, obtains permission, and opens a USB connection and serial
 * port with the configured line settings. It reports outcomes to the connection listeners. read
 * and write loop until the whole buffer has moved. isOpen depends on serialPort and connection
 * both being non-null, which close clears.
 */
package com.evlario.scorpionesc.channel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.serial.ids.DriverIds;
import com.serial.ids.FallbackDriverIds;
import com.serial.port.SerialPort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public class UsbChannel extends Channel {
    // Class instance variables
    protected UsbDevice device;
    protected UsbDeviceConnection connection;
    protected SerialPort serialPort;

    Context context;
    UsbManager usbManager;

    protected boolean open = false;
    protected int readTimeout = 1000;
    protected int writeTimeout = 1000;

    /**
     * These line settings are applied only inside open, so changing them affects the next open,
     * not a port already open.
     */
    protected int baudRate = 115200;
    protected int dataBits = 8;
    protected int stopBits = 1;
    protected int parity = 0;
    protected int flowControl = 0;

    /**
     * Without a USB service the channel is still built, and finding a device fails instead.
     */
    public UsbChannel(Context context) {
        this.context = context;

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * SneakyThrows lets the checked exceptions below escape without a throws clause.
     */
    @SneakyThrows
    public final UsbDevice findDevice() {
        if (usbManager == null) throw new Exception("USB_SERVICE is not supported");
        List found = new ArrayList<UsbDevice>();
        int vendorId;
        int productId;
        boolean implemented;

        // When several devices match, the order of getDeviceList's values decides which one is
        // returned, because only the first match is used.
        for (UsbDevice candidate : usbManager.getDeviceList().values()) {
            vendorId = candidate.getVendorId();
            productId = candidate.getProductId();

            implemented = DriverIds.isSupported(vendorId, productId) || FallbackDriverIds.isSupported(vendorId, productId);
            if (implemented) found.add(candidate);
        }

        if (found.isEmpty()) {
            throw new Exception("No device with suitable driver was found.");
        }

        return (UsbDevice) found.get(0);
    }

    public final void autoConnect() {
        // connect catches its own errors, so this catch only sees failures from findDevice, such
        // as no USB service or no supported device, and reports them as open failures.
        try {
            connect(findDevice());
        } catch (Exception ex) {
            connectionListeners.notifyOpenFailed(ex);
        }
    }
    /**
     * The user's answer comes back later as an ACTION_USB_PERMISSION broadcast, which UsbReceiver
     * handles.
     */
    public final void requestPermission(UsbDevice d) {
        int flags = 0;

        Intent intent = new Intent(UsbReceiver.ACTION_USB_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, flags);

        usbManager.requestPermission(d, pendingIntent);
    }

    public final void connect(UsbDevice d) {
        try{
            // Pedir permiso en caso de que no tenga permisos en USB
            if (!usbManager.hasPermission(d)) {
                // The request returns at once, so on first use open below still throws the
                // permission exception and an open failure is reported. The granted broadcast then
                // calls connect again.
                requestPermission(d);
            }

            open(d);

            // Success is announced to each listener only after open returns without throwing.
            for (OnConnectionListener connectionListener : (ArrayList<OnConnectionListener>) connectionListeners.listeners) {
                connectionListener.onOpenSucceeded();
            }

        } catch(Exception ex){
            connectionListeners.notifyOpenFailed(ex);
        }
    }

    public final void disconnect() {
        try {
            // Disconnecting a closed channel is reported as a close failure, not as success.
            if (!isOpen()) throw new IOException("Connection already closed");
            close();
            connectionListeners.notifyCloseSucceeded();
        } catch (Exception ex){
            connectionListeners.notifyCloseFailed(ex);
        }
    }

    @SneakyThrows
    final void open(UsbDevice device) {
        // The device is kept even if the checks below fail.
        this.device = device;

        // Check if user has permission to access device
        if (!usbManager.hasPermission(this.device)) {
            throw new UsbChannel$PermissionException(this, "You don't have permission for that device.");
        }

        // Try to make a connection to the device
        connection = usbManager.openDevice(this.device);

        if (connection == null) {
            throw new Exception("Cannot make a connection to the device.");
        }

        // Try to open the serial port
        serialPort = SerialPort.create(this.device, this.connection);

        if (!serialPort.open()) {
            try {
                // Releases the port and connection already obtained. Errors are swallowed so the
                // caller sees the port-open failure rather than a close error.
                close();
            } catch (Exception ex) {
                // Ignore Closing Errors as we already have an one
            }
            throw new Exception("Unable open serial port");
        }

        // Initialize default values
        serialPort.setBaudRate(baudRate);
        serialPort.setDataBits(dataBits);
        serialPort.setStopBits(stopBits);
        serialPort.setParity(parity);
        serialPort.setFlowControl(flowControl);
    }

    /**
     * Each field is nulled in finally, so it is cleared even when its close call throws, and the
     * connection is closed even when the port's close throws.
     */
    final void close() {
        try {
            serialPort.close();
        } finally {
            serialPort = null;

            try {
                connection.close();
            } finally {
                connection = null;
            }
        }
    }

    public final boolean isOpen() {
        return serialPort != null && connection != null;
    }

    // Read
    private void ensureOpen() throws IOException {
        if (!isOpen()) throw new IOException("Port is closed");
    }

    /**
     * Fills the whole buffer or throws, returning buffer.length on success. For a 10-byte buffer,
     * a first read of 4 moves offset to 4 and offers 6 bytes next. A read of 6 then ends at 10. An
     * empty buffer returns 0 without touching the port.
     */
    public final int read(byte[] buffer, int timeout) throws IOException {
        int n = 0;
        byte[] temp;
        int offset;
        int nRead;
        int l = buffer.length;

        for(offset = n; offset < l; offset += nRead) {
            // Only the space left is offered, so a read cannot return more than fits.
            temp = new byte[l - offset];
            // Checked on every pass, so a close between chunks fails at the next chunk.
            ensureOpen();
            nRead = this.serialPort.read(temp, timeout);
            System.arraycopy(temp, n, buffer, offset, nRead);
            if (nRead > 0) {
                continue;
            }

            // A read that yields no bytes within the timeout aborts the whole call. Bytes already
            // copied stay in buffer.
            throw new IOException("Unable to read buffer from channel");
        }

        return offset;
    }

    /**
     * Sends the unsent tail each pass until all bytes are written. For 8 bytes, a write of 5 moves
     * offset to 5, and the next pass sends the remaining 3. A write of 0 or fewer bytes throws.
     */
    public final int write(byte[] buffer, int timeout) throws IOException {
        int n = 0;
        byte[] temp;
        int offset;
        int nWrote;
        int l = buffer.length;

        for(offset = n; offset < l; offset += nWrote) {

            temp = Arrays.copyOfRange(buffer, offset, l);
            ensureOpen();
            nWrote = this.serialPort.write(temp, timeout);
            if (nWrote > 0) {
                continue;
            }

            throw new IOException("Unable to write buffer into channel");
        }

        return offset;
    }
}
