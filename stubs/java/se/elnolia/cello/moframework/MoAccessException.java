// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {

    public MoAccessException(String message) {
	super(message);
    }
}
