// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.moframework;

import java.util.Enumeration;
import java.util.List;

/** Iterates over a list of MOs fixed when it is made: the caller hands over a list of its own. */
public class MoIterator implements Enumeration<ManagedObject> {

    private final List<ManagedObject> mos;
    private int next = 0;

    public MoIterator(List<ManagedObject> mos) {
	this.mos = mos;
    }

    public boolean hasMoreElements() {
	return next < mos.size();
    }

    public ManagedObject nextElement() {
	return mos.get(next++);
    }

    public ManagedObject nextMo() {
	return nextElement();
    }

    public int size() {
	return mos.size();
    }
}
