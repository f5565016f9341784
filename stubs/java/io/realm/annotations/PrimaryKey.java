package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm's {@code @PrimaryKey} (Realm can't run on a JVM). The in-memory store reads
 * it at run time: {@code Realm.copyToRealmOrUpdate} replaces the stored object with an equal key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
