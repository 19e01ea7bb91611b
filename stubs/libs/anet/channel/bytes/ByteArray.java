/*
 * Stand-in for the push SDK's anet ByteArray: a byte buffer taken from ByteArrayPool and handed
 * back by recycle(). Written for anetwork/channel/entity/BodyHandlerEntry.java only. Not the real
 * library.
 */
package anet.channel.bytes;

public class ByteArray {

    private final byte[] buffer;

    ByteArray(int length) {
        buffer = new byte[length];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void recycle() {
        ByteArrayPool.getInstance().refund(this);
    }
}
