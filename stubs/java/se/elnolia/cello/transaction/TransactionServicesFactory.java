// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.cello.transaction;

public class TransactionServicesFactory {

    private final CppTransactionFactory cppTransactionFactory = new CppTransactionFactory();

    public CppTransactionFactory getCppTransactionFactory() {
	return cppTransactionFactory;
    }
}
