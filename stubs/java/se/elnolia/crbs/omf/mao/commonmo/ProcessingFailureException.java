// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.commonmo;

import se.elnolia.cello.moframework.MoAccessException;

public class ProcessingFailureException extends MoAccessException {

    public ProcessingFailureException(String message) {
	super(message);
    }
}
