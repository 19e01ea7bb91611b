/*
 * Stand-in for Realm's generated-proxy interface. The in-memory Realm stand-in makes no proxy
 * subclasses, so the models' "this instanceof RealmObjectProxy" checks are always false here.
 * Not the real library.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
