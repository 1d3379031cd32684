// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.indications.avc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/** The AVC subscribers of each MO type and attribute. */
public class AvcRegistrator {

    private final Map<String, List<AvcSubscriber>> subscribers = new HashMap<String, List<AvcSubscriber>>();

    public synchronized void registerForUpdate(AvcSubscriber subscriber, String moType, String attrName) {
	String key = moType + "." + attrName;
	if (!subscribers.containsKey(key)) {
	    subscribers.put(key, new ArrayList<AvcSubscriber>());
	}
	subscribers.get(key).add(subscriber);
    }

    public synchronized void unregisterForUpdate(AvcSubscriber subscriber, String moType, String attrName) {
	List<AvcSubscriber> list = subscribers.get(moType + "." + attrName);
	if (list != null) {
	    list.remove(subscriber);
	}
    }

    /** Tells the subscribers of the MO's type and this attribute of its new value. */
    public void reportAvc(ManagedObject mo, String attrName, Object newValue, Coordinator coordinator)
	    throws MoAccessException {
	List<AvcSubscriber> list;
	synchronized (this) {
	    list = subscribers.get(mo.getType() + "." + attrName);
	    list = list == null ? new ArrayList<AvcSubscriber>() : new ArrayList<AvcSubscriber>(list);
	}
	for (AvcSubscriber subscriber : list) {
	    subscriber.reportAvc(mo.getFullDistinguishedName(), attrName, newValue, coordinator);
	}
    }
}
