/*
 * A MoAccessException whose message is the MO type, a colon and a space, then the given text.
 */
package se.elnolia.crbs.supsys.equipmentsupportfunction;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown by the action collectEnergyMeasurementLogs.
 */
public class FileNotExistException extends MoAccessException {

    public FileNotExistException(final String moType, final String message) {
	super(moType + ": " + message);
    }
}
