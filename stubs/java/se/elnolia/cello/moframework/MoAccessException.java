// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {

    public MoAccessException(String message) {
	super(message);
    }
}
