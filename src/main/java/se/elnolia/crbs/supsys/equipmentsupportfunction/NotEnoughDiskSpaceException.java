/*
 * A MoAccessException that prefixes the given message with the MO type and ": ", as in
 * "EquipmentSupportFunction: full".
 */
package se.elnolia.crbs.supsys.equipmentsupportfunction;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown by the action collectEnergyMeasurementLogs.
 */
public class NotEnoughDiskSpaceException extends MoAccessException {

    public NotEnoughDiskSpaceException(final String moType, final String message) {
	super(moType + ": " + message);
    }
}
