/*
 * Stand-in for the push SDK's anetwork ParcelableBodyHandlerWrapper: a binder that passes read and
 * isCompleted on to an IBodyHandler. Written for anetwork/channel/entity/BodyHandlerEntry.java
 * only. Not the real library.
 */
package anetwork.channel.aidl.adapter;

import anetwork.channel.IBodyHandler;
import anetwork.channel.aidl.ParcelableBodyHandler;

public class ParcelableBodyHandlerWrapper extends ParcelableBodyHandler.Stub {

    private final IBodyHandler handler;

    public ParcelableBodyHandlerWrapper(IBodyHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isCompleted() {
        return handler.isCompleted();
    }

    @Override
    public int read(byte[] buffer) {
        return handler.read(buffer);
    }
}
