/*
 * Encodes and decodes the memory-access frame: a four-byte address, a two-byte size, then the data
 * bytes. The constructors that take fields build outgoing requests, and toBytes serializes them.
 * The byte-array constructor parses a reply.
 */
package com.evlario.scorpionesc.channel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RAMChannelPacket {

    public static int addressSize = 4;
    public static int sizeFieldSize = 2;
    /**
     * The header is six bytes with the current field sizes.
     */
    public static int headerSize = addressSize + sizeFieldSize;

    public int address;
    public short size;
    /**
     * Empty by default, so a read request serializes as a header only.
     */
    public byte[] data = new byte[0];

    RAMChannelPacket(int address, short size) {
        this.address = address;
        this.size = size;
    }

    RAMChannelPacket(int address, short size, byte[] data) {
        this.address = address;
        this.size = size;
        this.data = data;
    }

    RAMChannelPacket(byte[] packet) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(packet);
        byte[] addressBytes = new byte[addressSize];
        byte[] sizeBytes = new byte[sizeFieldSize];

        if (in.read(addressBytes, 0, addressSize) == 0) {
            throw new IOException("Malformed packet. Unable to read address field.");
        }
        if (in.read(sizeBytes, 0, sizeFieldSize) == 0) {
            throw new IOException("Malformed packet. Unable to read size field.");
        }
        // address is big-endian, size is little-endian
        ByteBuffer bb = ByteBuffer.wrap(addressBytes);
        bb.order(ByteOrder.BIG_ENDIAN);
        this.address = bb.getInt();
        ByteBuffer bb2 = ByteBuffer.wrap(sizeBytes);
        bb2.order(ByteOrder.LITTLE_ENDIAN);
        this.size = bb2.getShort();
        // The data array is sized from the decoded size field, not from the bytes left in the
        // packet, so a short packet leaves trailing zeros.
        this.data = new byte[this.size];
        if (in.read(this.data, 0, this.size) == 0) {
            this.data = new byte[0];
        }
    }

    public final byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int address = this.address;
        ByteBuffer bb = ByteBuffer.allocate(addressSize);
        bb.order(ByteOrder.BIG_ENDIAN);
        // For example, address 0x1234 with size 2 serializes as 00 00 12 34 02 00, followed by the
        // data.
        bb.putInt(address);
        out.write(bb.array());

        short size = this.size;
        ByteBuffer bb2 = ByteBuffer.allocate(sizeFieldSize);
        bb2.order(ByteOrder.LITTLE_ENDIAN);
        bb2.putShort(size);
        out.write(bb2.array());

        out.write(this.data);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        // The address prints in hex without leading zeros.
        return "Address: " + Integer.toHexString(this.address) + ", size: " + this.size + ", data: " + Arrays.toString(this.data);
    }

}
