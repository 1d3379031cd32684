// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.transaction;

/** Ends a transaction. Writes were applied at once, so rollback undoes nothing. */
public class Terminator {

    private final Coordinator coordinator;
    private boolean ended = false;

    Terminator(Coordinator coordinator) {
	this.coordinator = coordinator;
    }

    public synchronized void commit() throws InactiveTransactionException {
	end();
    }

    public synchronized void rollback() throws InactiveTransactionException {
	end();
    }

    private void end() throws InactiveTransactionException {
	if (ended) {
	    throw new InactiveTransactionException("Transaction " + coordinator.getTransactionID() + " has ended");
	}
	ended = true;
    }
}
