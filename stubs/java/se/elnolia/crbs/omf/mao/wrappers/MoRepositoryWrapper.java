// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.wrappers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;

/** The MOs by FDN, in creation order. */
public class MoRepositoryWrapper {

    private final Map<String, ManagedObject> mos = new LinkedHashMap<String, ManagedObject>();

    /** The MO of this FDN, null when absent. */
    public synchronized ManagedObject lookup(String fdn) {
	return mos.get(fdn);
    }

    public synchronized MoIterator lookupType(String type) {
	List<ManagedObject> found = new ArrayList<ManagedObject>();
	for (ManagedObject mo : mos.values()) {
	    if (mo.getType().equals(type)) {
		found.add(mo);
	    }
	}
	return new MoIterator(found);
    }

    /** The direct children of the MO of this FDN. */
    public synchronized MoIterator children(String fdn) {
	List<ManagedObject> found = new ArrayList<ManagedObject>();
	for (String name : mos.keySet()) {
	    if (name.startsWith(fdn + ",") && name.indexOf(',', fdn.length() + 1) < 0) {
		found.add(mos.get(name));
	    }
	}
	return new MoIterator(found);
    }

    public synchronized void add(ManagedObject mo) throws MoNameAlreadyTakenException {
	if (mos.containsKey(mo.getFullDistinguishedName())) {
	    throw new MoNameAlreadyTakenException(mo.getFullDistinguishedName());
	}
	mos.put(mo.getFullDistinguishedName(), mo);
    }

    public synchronized void remove(ManagedObject mo) {
	mos.remove(mo.getFullDistinguishedName(), mo);
    }
}
