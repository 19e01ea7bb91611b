/*
 * Stand-in for the push SDK's anet byte-array pool: retrieve(length) hands out a recycled
 * ByteArray of exactly that length when there is one, else a new one. Written for
 * anetwork/channel/entity/BodyHandlerEntry.java only. Not the real library.
 */
package anet.channel.bytes;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayPool {

    private static final ByteArrayPool INSTANCE = new ByteArrayPool();

    private final List<ByteArray> free = new ArrayList<>();

    private ByteArrayPool() {
    }

    public static ByteArrayPool getInstance() {
        return INSTANCE;
    }

    public synchronized ByteArray retrieve(int length) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).getBuffer().length == length) {
                return free.remove(i);
            }
        }
        return new ByteArray(length);
    }

    synchronized void refund(ByteArray array) {
        if (!free.contains(array)) {
            free.add(array);
        }
    }
}
