// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {

    public NoSuchAttributeException(String message) {
	super(message);
    }
}
