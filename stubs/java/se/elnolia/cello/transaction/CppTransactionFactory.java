// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.transaction;

import java.util.concurrent.atomic.AtomicInteger;

public class CppTransactionFactory {

    private final AtomicInteger lastID = new AtomicInteger();

    /** A new transaction; the timeout in seconds is not enforced here. */
    public Control create(int timeout) {
	return new Control(new Coordinator(lastID.incrementAndGet()));
    }
}
