// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {

    public NoSuchAttributeException(String message) {
	super(message);
    }
}
