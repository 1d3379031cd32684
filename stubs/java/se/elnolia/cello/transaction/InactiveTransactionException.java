// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.transaction;

public class InactiveTransactionException extends Exception {

    public InactiveTransactionException(String message) {
	super(message);
    }
}
