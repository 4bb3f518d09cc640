/*
 * Memory access over the USB channel as request and reply. Each call serializes one
 * RAMChannelPacket, writes it, then reads the reply into a buffer of fixed length and parses it as
 * a packet.
 */
package com.evlario.scorpionesc.channel;

import android.content.Context;

import com.evlario.scorpionesc.converter.ConverterRaw2HexString;

import java.io.IOException;

public class RAMChannel extends UsbChannel {

    ConverterRaw2HexString hexConverter = new ConverterRaw2HexString();

    public RAMChannel(Context context) {
        super(context);
    }

    public final void write(int address, short size, byte[] data)
            throws IOException {
        int timeoutRead = this.readTimeout;
        int timeoutWrite = this.writeTimeout;
        RAMChannelPacket out = new RAMChannelPacket(address, size, data);
        byte[] buffer = out.toBytes();
        // A write reply is only a header, six bytes with the current field sizes.
        byte[] response = new byte[RAMChannelPacket.headerSize];
        this.write(buffer, timeoutWrite);
        this.read(response, timeoutRead);
        // the response must repeat the header of the request
        RAMChannelPacket in = new RAMChannelPacket(response);
        // The reply must echo both the address and the size, or the write is reported as an
        // IOException.
        if (out.address != in.address || out.size != in.size) {
            throw (new IOException("Received wrong response after write. Unexpected headers."));
        }
    }

    public final byte[] read(int address, short size) throws IOException {
        int timeoutRead = this.readTimeout;
        int timeoutWrite = this.writeTimeout;
        RAMChannelPacket out = new RAMChannelPacket(address, size);
        byte[] buffer = out.toBytes();
        // The reply buffer fits the header plus the requested bytes, so size 16 gives 22 bytes.
        // The returned data is sized by the size field in the reply, not the request.
        byte[] response = new byte[RAMChannelPacket.headerSize + out.size];
        this.write(buffer, timeoutWrite);
        this.read(response, timeoutRead);
        RAMChannelPacket in = new RAMChannelPacket(response);
        return in.data;
    }
}
