// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.moframework;

public interface AttrList {

    /** The index of the named attribute, -1 when absent. */
    int indexOf(String name);

    Object getValue(int index);
}
