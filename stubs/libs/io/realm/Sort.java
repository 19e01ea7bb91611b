/*
 * Stand-in for Realm's Sort: the sort orders the in-memory Realm stand-in understands. Not the
 * real library.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
