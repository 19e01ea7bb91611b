/*
 * Stand-in for the push SDK's anetwork ParcelableBodyHandler binder interface. Written for
 * anetwork/channel/entity/BodyHandlerEntry.java only, and within one process only: Stub.asInterface
 * gives back the local Stub behind a binder and has no proxy for another process's binder (it
 * answers null there). Not the real library.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ParcelableBodyHandler extends IInterface {

    boolean isCompleted() throws RemoteException;

    int read(byte[] buffer) throws RemoteException;

    abstract class Stub extends Binder implements ParcelableBodyHandler {

        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ParcelableBodyHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ParcelableBodyHandler ? (ParcelableBodyHandler) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
