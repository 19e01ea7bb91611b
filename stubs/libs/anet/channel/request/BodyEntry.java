/*
 * Stand-in for the push SDK's anet BodyEntry: a request body that can be written out and passed
 * in a Parcel. Written for anetwork/channel/entity/BodyHandlerEntry.java only. Not the real
 * library.
 */
package anet.channel.request;

import android.os.Parcelable;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyEntry extends Parcelable {

    String getContentType();

    int writeTo(OutputStream out) throws IOException;
}
