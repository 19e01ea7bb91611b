/*
 * Stand-in for Realm's RealmObject: base class of the app's models in the in-memory Realm
 * stand-in. Not the real library.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object from the in-memory store. Only an object returned by a query
     * (the stored one, not a copy) can be removed, and only inside executeTransaction.
     */
    public final void deleteFromRealm() {
        Realm.deleteStored(this);
    }
}
