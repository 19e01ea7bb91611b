/*
 * Stand-in for Realm's DynamicRealm: only the type RealmMigration.migrate receives. The in-memory
 * Realm stand-in has no schema versions, so it never runs a migration. Not the real library.
 */
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }
}
