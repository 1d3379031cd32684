/*
 * Looks up every ExternalNode in the MO repository and writes the given supportSystemControl to
 * each as a read-only attribute under the caller's coordinator, so the writes belong to the
 * caller's transaction. With no ExternalNode it does nothing, and a null value is written as it
 * comes.
 */
package se.elnolia.crbs.supsys.supportsystemconfiguration.helper;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class ExternalNodeHelper {

    /**
     * Sets the new supportSystemControl on every ExternalNode, in the caller's transaction.
     */
    public static void supportSystemControlChanged(final Boolean supportSystemControl,
	    final GenericMaoContext genericMaoContext, final Coordinator coordinator) throws MoAccessException {
	MoIterator externalNodes = genericMaoContext.getMoRepositoryWrapper().lookupType("ExternalNode");
	// Each ExternalNode is cast to GenericMao; a MoAccessException from one write ends the loop,
	// so nodes after it keep their old value.
	while (externalNodes.hasMoreElements()) {
	    ((GenericMao) externalNodes.nextMo()).setReadOnlyAttribute("supportSystemControl", supportSystemControl, coordinator);
	}
    }
}
