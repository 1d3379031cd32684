// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.indications.avc;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/** Is told of attribute value changes (AVCs) it registered for. */
public interface AvcSubscriber {

    void reportAvc(String moName, String attrName, Object newValue, Coordinator transaction) throws MoAccessException;

    void reportSubscriptionProblem(Coordinator transaction) throws MoAccessException;
}
