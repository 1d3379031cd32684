/*
 * A MoAccessException whose message joins the MO type and the given text as "type: text", for
 * example "EquipmentSupportFunction: busy".
 */
package se.elnolia.crbs.supsys.equipmentsupportfunction;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown by the action collectEnergyMeasurementLogs.
 */
public class ActionAlreadyInProgressException extends MoAccessException {

    public ActionAlreadyInProgressException(final String moType, final String message) {
	super(moType + ": " + message);
    }
}
