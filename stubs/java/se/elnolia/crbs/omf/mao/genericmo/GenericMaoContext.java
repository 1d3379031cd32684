// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.genericmo;

import se.elnolia.cello.transaction.TransactionServicesFactory;
import se.elnolia.crbs.omf.mao.indications.avc.AvcRegistratorFactory;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/** The services an MO reaches: the repository, the AVCs and the transactions. */
public class GenericMaoContext {

    private final MoRepositoryWrapper moRepositoryWrapper = new MoRepositoryWrapper();
    private final AvcRegistratorFactory avcRegistratorFactory = new AvcRegistratorFactory();
    private final TransactionServicesFactory transactionServicesFactory = new TransactionServicesFactory();

    public MoRepositoryWrapper getMoRepositoryWrapper() {
	return moRepositoryWrapper;
    }

    public AvcRegistratorFactory getAvcRegistratorFactory() {
	return avcRegistratorFactory;
    }

    public TransactionServicesFactory getTransactionServicesFactory() {
	return transactionServicesFactory;
    }
}
