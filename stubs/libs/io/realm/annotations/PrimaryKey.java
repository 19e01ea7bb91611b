/*
 * Stand-in for Realm's @PrimaryKey: marks the field the in-memory Realm stand-in keys a class by
 * (copyToRealmOrUpdate replaces by it, copyToRealm refuses a taken key). Not the real library.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
