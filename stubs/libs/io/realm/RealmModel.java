/*
 * Stand-in for Realm's RealmModel: the marker interface of the in-memory Realm stand-in in this
 * package. Not the real library.
 */
package io.realm;

public interface RealmModel {
}
