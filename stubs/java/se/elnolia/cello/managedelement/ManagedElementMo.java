// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

/** The root MO, ManagedElement=1. */
public class ManagedElementMo extends GenericMao {

    public ManagedElementMo(AttrList creationParams, GenericMaoContext genericMaoContext, Coordinator coordinator)
	    throws MoAccessException {
	super(null, creationParams, "1", "ManagedElement", genericMaoContext, null, coordinator, null);
    }

    public String getLogicalName(Coordinator coordinator) {
	return (String) getAttribute("logicalName", coordinator);
    }

    public String getProductName(Coordinator coordinator) {
	return (String) getAttribute("productName", coordinator);
    }
}
