// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.moframework;

public interface AttrList {

    /** The index of the named attribute, -1 when absent. */
    int indexOf(String name);

    Object getValue(int index);
}
