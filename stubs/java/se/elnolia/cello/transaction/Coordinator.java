// Stand-in: part of the node's MO framework, which is not to be had here.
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
