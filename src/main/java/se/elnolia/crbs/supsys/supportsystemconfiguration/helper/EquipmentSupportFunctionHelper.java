package se.elnolia.crbs.supsys.supportsystemconfiguration.helper;

import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class EquipmentSupportFunctionHelper {

    /**
     * The supportSystemControl of the EquipmentSupportFunction: false only when it is set to false,
     * true when there is no EquipmentSupportFunction or no value.
     */
    public static boolean isSupportSystemControl(final GenericMaoContext genericMaoContext, final Coordinator coordinator) {
	MoIterator esf = genericMaoContext.getMoRepositoryWrapper().lookupType("EquipmentSupportFunction");
	if (esf.hasMoreElements()) {
	    // Only the first EquipmentSupportFunction found is read; null, or any value that is not a
	    // Boolean, counts as true.
	    return !Boolean.FALSE.equals(esf.nextMo().getAttribute("supportSystemControl", coordinator));
	}
	return true;
    }
}
