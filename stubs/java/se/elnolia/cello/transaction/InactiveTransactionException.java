// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.transaction;

public class InactiveTransactionException extends Exception {

    public InactiveTransactionException(String message) {
	super(message);
    }
}
