/*
 * Supplies a request body whose bytes are pulled from a handler that may live in another process.
 * The constructor wraps a local handler so it can cross a Binder: writeToParcel sends it as a
 * strong interface, and CREATOR rebuilds an entry from that binder on the receiving side. writeTo
 * then reads chunks from the handler until it reports completion, copying each one to the stream.
 */
package anetwork.channel.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.request.BodyEntry;

import anetwork.channel.aidl.ParcelableBodyHandler;
import anetwork.channel.aidl.adapter.ParcelableBodyHandlerWrapper;
import anetwork.channel.IBodyHandler;

import java.io.IOException;
import java.io.OutputStream;

public class BodyHandlerEntry implements BodyEntry {
	 public BodyHandlerEntry(IBodyHandler handler) {
		 this.bodyHandler = new ParcelableBodyHandlerWrapper(handler);
	 }

	    @Override
	    public String getContentType() {
	        return null;
	    }

	    @Override
	    public int writeTo(OutputStream out) throws IOException {
	        int size = 0;
	        try {
                // Borrows one pooled 2 * 1024 = 2048-byte buffer, which every read reuses and
                // which goes back to the pool after the loop.
                ByteArray ba = ByteArrayPool.getInstance().retrieve(2 * 1024);
	            // The count returned by each read sets how many buffer bytes are written and added
	            // to the returned total.
	            while(!bodyHandler.isCompleted()){
	                int count = bodyHandler.read(ba.getBuffer());
	                out.write(ba.getBuffer(), 0, count);
	                size += count;
	            }

                ba.recycle();
	        } catch (RemoteException e) {
	            // Handler call failures reach callers as an ordinary IOException.
	            throw new IOException("RemoteException", e);
	        }
	        return size;
	    }

	    public static final Parcelable.Creator<BodyHandlerEntry> CREATOR = new Parcelable.Creator<BodyHandlerEntry>() {

	        @Override
	        public BodyHandlerEntry createFromParcel(Parcel source) {
	            BodyHandlerEntry entry = new BodyHandlerEntry();
	            // Reads back the single binder that writeToParcel wrote, so both sides must stay
	            // in step.
	            entry.bodyHandler = ParcelableBodyHandler.Stub.asInterface(source.readStrongBinder());
	            return entry;
	        }

	        @Override
	        public BodyHandlerEntry[] newArray(int size) {
	            return new BodyHandlerEntry[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeStrongInterface(bodyHandler);
	    }

	    /**
	     * Used by CREATOR, which then sets bodyHandler from the parcel.
	     */
	    BodyHandlerEntry(){

	    }

	    ParcelableBodyHandler bodyHandler = null;
}
