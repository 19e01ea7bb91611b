/*
 * Stand-in for Realm's RealmMigration interface, for the in-memory Realm stand-in. Not the real
 * library.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
