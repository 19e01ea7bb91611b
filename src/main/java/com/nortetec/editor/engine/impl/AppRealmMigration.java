package com.nortetec.editor.engine.impl;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm Version Migration
 */
public class AppRealmMigration implements RealmMigration {
    /**
     * Makes no change to stored data for any oldVersion-to-newVersion step.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Nothing to migrate.
    }
}
