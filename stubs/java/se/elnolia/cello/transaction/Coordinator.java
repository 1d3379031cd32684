// Stand-in for the node's MO framework, which is not to be had here: the members the MAO calls, plainly.
package se.elnolia.cello.transaction;

public class Coordinator {

    private final int transactionID;

    Coordinator(int transactionID) {
	this.transactionID = transactionID;
    }

    public int getTransactionID() {
	return transactionID;
    }
}
