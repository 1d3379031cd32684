// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface ManagedObject {

    String getType();

    String getFullDistinguishedName();

    /** The direct children. */
    MoIterator getChildren();

    /** The value, null when unset. */
    Object getAttribute(String name, Coordinator coordinator);

    void delete(Coordinator coordinator) throws MoAccessException;
}
