/*
 * Stand-in for the push SDK's anetwork IBodyHandler: supplies a request body in pieces until it
 * reports completion. Written for anetwork/channel/entity/BodyHandlerEntry.java only. Not the
 * real library.
 */
package anetwork.channel;

public interface IBodyHandler {

    boolean isCompleted();

    /**
     * Fills the buffer from its start and returns how many bytes were put there.
     */
    int read(byte[] buffer);
}
