/*
 * Manages an EquipmentSupportFunction object that copies the ManagedElement's logicalName and
 * productName into its own read-only attributes, using AVC subscriptions opened in both
 * constructors and closed in delete. Setting supportSystemControl to false deletes
 * energyMeasurement and HwUnit objects, every child except Climate, and each FanGroup under a
 * Cabinet, and then notifies ExternalNodeHelper. A background thread waits until an instance
 * exists, writes radioAccessTechnology until a write commits, and then refreshes
 * fullDistinguishedName once an hour, each write in its own transaction. An action zips the
 * EnergyMeasurement_ log files into a single archive.
 */
package se.elnolia.crbs.supsys.equipmentsupportfunction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.elnolia.cello.managedelement.ManagedElementMo;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ProcessingFailureException;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;
import se.elnolia.crbs.supsys.supportsystemconfiguration.helper.EquipmentSupportFunctionHelper;
import se.elnolia.crbs.supsys.supportsystemconfiguration.helper.ExternalNodeHelper;

/**
 * As an AvcSubscriber, the framework calls reportAvc for each registered ManagedElement attribute
 * change and reportSubscriptionProblem when the subscription cannot be relied on.
 */
public class EquipmentSupportFunctionMaoImpl extends GenericMao implements AvcSubscriber {

    /***** Constants ****/
    private static final String ENERGY_MEASUREMENT = "energyMeasurement";
    /**
     * HwUnit and energyMeasurement objects are found by type through the repository rather than
     * among this object's children.
     */
    private static final String HWUNIT = "HwUnit";
    /**
     * The archive is written into PATH_TO_ZIPFILE and holds only the files in PATH_TO_LOGFILES
     * whose names start with LOG_FILE_TO_ADD.
     */
    private static final String ENERGY_MEASUREMENTS_LOGFILE = "collectEnergyMeasurements.log.zip";
    private static final String PATH_TO_LOGFILES = "/c/logfiles/support_system";
    private static final String PATH_TO_ZIPFILE = "/c/logfiles";
    private static final String LOG_FILE_TO_ADD = "EnergyMeasurement_";

    /***** Attributes ****/
    protected static final String ATTRIBUTE_CABINET_PARAMETERS = "cabinetParameters";
    protected static final String ATTRIBUTE_CABINET_PARAMETERS_PROFILE_STANDARD = "cabinetParametersProfileStandard";
    protected static final String ATTRIBUTE_CABINET_PARAMETERS_PROFILE_EXTENDED = "cabinetParametersProfileExtended";

    protected static final int STANDARD_CLIMATE_SYSTEM = 0;
    protected static final int EXTENDED_CLIMATE_SYSTEM = 1;
    protected static final String ATTRIBUTE_CLIMATE_SYSTEM = "climateSystem";

    protected static final String ATTRIBUTE_LOGICAL_NAME = "logicalName";
    protected static final String ATTRIBUTE_PRODUCT_NAME = "productName";
    /**
     * Holds the ManagedElement's productName; reportAvc stores productName changes under this
     * name.
     */
    protected static final String ATTRIBUTE_PRODUCT_NAME_ME = "productNameME";
    /**
     * Both attributes start empty or at RAT_NOT_AVAILABLE at creation, and only
     * UpdateRATAndFDNthread fills them in.
     */
    protected static final String ATTRIBUTE_FULL_DISTINGUISHED_NAME = "fullDistinguishedName";
    protected static final String ATTRIBUTE_RADIO_ACCESS_TECHNOLOGY = "radioAccessTechnology";

    /**
     * Mo types
     */
    private final static String MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION = "EquipmentSupportFunction";
    private final static String MO_TYPE_FAN_GROUP = "FanGroup";
    private final static String MO_TYPE_CABINET = "Cabinet";
    private final static String MO_TYPE_CLIMATE = "Climate";

    protected static final String ATTRIBUTE_SUPPORT_SYSTEM_CONTROL = "supportSystemControl";
    private static final Class THIS_CLASS = EquipmentSupportFunctionMaoImpl.class;
    /**
     * updateRAT picks 0 when no radio function exists, 2 when a NodeBFunction exists and 3 when
     * only an ENodeBFunction exists.
     */
    private static final Integer RAT_NOT_AVAILABLE = new Integer(0);
    private static final Integer RAT_WCDMA = new Integer(2);
    private static final Integer RAT_LTE = new Integer(3);
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String MANAGED_ELEMENT_TYPE = "ManagedElement";

    /**
     * Constructor.
     * 
     * @param self
     *            Parent ManagedObject instance for this node
     * @param creationParams
     *            Attribute list of parameters to create mo with.
     * @param moIdentity
     *            The MO identity for this mo
     * @param genericMaoContext
     *            Mao context
     * @param moData
     *            the MO data value passed on to the super class
     * @param coordinator
     *            the transaction coordinator
     * @param initialContext
     *            the initial context
     * @throws MoAccessException
     *             MoAccessException will be thrown if failed during creation
     */
    public EquipmentSupportFunctionMaoImpl(
	    final ManagedObject self,
	    final AttrList creationParams,
	    final String moIdentity,
	    final GenericMaoContext genericMaoContext,
	    final Integer moData,
	    final Coordinator coordinator,
	    final InitialMaoContext initialContext)
	    throws MoAccessException {

	// The superclass must finish building the object before it is registered as an AVC subscriber.
	super(self, creationParams, moIdentity, MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, genericMaoContext, moData, coordinator, initialContext);
	logger.traceEnter(THIS_CLASS, "EquipmentSupportFunctionMaoImpl() - constructor");

	// When the UNIT_TEST system property equals TRUE (any case) there are no subscriptions, so
	// reportAvc is never driven by ManagedElement changes.
	if (!"TRUE".equalsIgnoreCase(System.getProperty("UNIT_TEST"))) {
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .registerForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_LOGICAL_NAME);
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .registerForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_PRODUCT_NAME);
	}

	logger.traceReturn(THIS_CLASS, "EquipmentSupportFunctionMaoImpl() - constructor");
    }

    /**
     * Reconstructor constructor
     * 
     * @param moData
     *            wrapper for data from the Persistent Object Service.
     * @param moIdExtension
     *            the MO part of the FDN
     * @param genericMaoContext
     *            Mao context
     * @param initialContext
     *            the initial context
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public EquipmentSupportFunctionMaoImpl(final MoDataWrapper moData,
	    final String moIdExtension, final GenericMaoContext genericMaoContext,
	    final InitialMaoContext initialContext)
	    throws MoNameAlreadyTakenException, MoAccessException {
	super(moData, moIdExtension, genericMaoContext, initialContext);
	logger.traceEnter(THIS_CLASS, "EquipmentSupportFunctionMaoImpl() - reconstructor");

	// Objects restored from persistence do not pass through the first constructor, so they need
	// the same two subscriptions.
	if (!"TRUE".equalsIgnoreCase(System.getProperty("UNIT_TEST"))) {
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .registerForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_LOGICAL_NAME);
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .registerForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_PRODUCT_NAME);
	}

	logger.traceReturn(THIS_CLASS, "EquipmentSupportFunctionMaoImpl() - reconstructor");

    }

    /**
     * Seeds creation with the parent's current logicalName and productName; getParent() must be a
     * ManagedElementMo or the cast fails.
     */
    @Override
    public AttrList addFroParametersAtCreate(final AttrList creationList, AttrList createOnlyList, Coordinator coordinator)
	    throws MoAccessException {

	((AttrListImpl) creationList).addAttribute(ATTRIBUTE_LOGICAL_NAME, ((ManagedElementMo) getParent()).getLogicalName(coordinator));

	((AttrListImpl) creationList).addAttribute(ATTRIBUTE_PRODUCT_NAME_ME, ((ManagedElementMo) getParent()).getProductName(coordinator));

	((AttrListImpl) creationList).addAttribute(ATTRIBUTE_FULL_DISTINGUISHED_NAME, "");
	((AttrListImpl) creationList).addAttribute(ATTRIBUTE_RADIO_ACCESS_TECHNOLOGY, RAT_NOT_AVAILABLE);
	return creationList;
    }

    /**
     * @see se.elnolia.crbs.omf.mao.genericmo.GenericMao#delete
     * @param coordinator
     *            Coordinator of this transaction
     * @throws MoAccessException
     * @throws ProcessingFailureException
     */
    @Override
    public void delete(final AttrList referencedObjs, Coordinator coordinator)
	    throws MoAccessException, ProcessingFailureException {

	// This is guarded by the same property as the constructors, so unregistration only happens
	// where registration did, and it comes before super.delete removes the object.
	if (!"TRUE".equalsIgnoreCase(System.getProperty("UNIT_TEST"))) {
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .unregisterForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_LOGICAL_NAME);
	    genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator()
		    .unregisterForUpdate(this, MANAGED_ELEMENT_TYPE, ATTRIBUTE_PRODUCT_NAME);
	}
	super.delete(referencedObjs, coordinator);
    }

    @Override
    public void postCreate(final AttrList creationList, Coordinator coordinator)
	    throws MoAccessException {
	logger.traceEnter(getClass(), "postCreate");
	super.postCreate(creationList, coordinator);
	// indexOf gives a negative index when the attribute is absent, so ExternalNodeHelper is told
	// only if supportSystemControl was given at creation.
	int supportSystemControlAttIdx = creationList.indexOf(ATTRIBUTE_SUPPORT_SYSTEM_CONTROL);
	if (supportSystemControlAttIdx >= 0) {
	    ExternalNodeHelper.supportSystemControlChanged(
		    (Boolean) creationList.getValue(supportSystemControlAttIdx), genericMaoContext, coordinator);
	}
	logger.traceReturn(getClass(), "postCreate");
    }

    @Override
    public void postSet(final String attributeName,
	    final Object attributeValue, final Coordinator coordinator)
	    throws MoAccessException {

	// The name is matched ignoring case, and every other attribute is ignored. Deletion and
	// notification run first, then the cabinet pass re-reads the flag.
	if (attributeName.equalsIgnoreCase(ATTRIBUTE_SUPPORT_SYSTEM_CONTROL)) {
	    postSetSupportSystemControl((Boolean) attributeValue, coordinator);
	    postSetSupportSystemControlCabinet(coordinator);

	}
    }

    /**
     * If supportsystem control is set to false, delete all Equipment support
     * function structure under Equipement Support function, except all
     * Climate if they exist
     * 
     * @param attributeValue
     * @param coordinator
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     * @throws MoHasChildrenException
     */
    private void postSetSupportSystemControl(Boolean attributeValue, Coordinator coordinator)
	    throws MoAccessException, NoSuchAttributeException, MoHasChildrenException {

	// When the value is true, nothing is deleted and only ExternalNodeHelper is notified.
	if (!attributeValue) {
	    MoIterator energyMeas = this.genericMaoContext.getMoRepositoryWrapper().lookupType(ENERGY_MEASUREMENT);
	    if (energyMeas != null) {
		while (energyMeas.hasMoreElements()) {

		    energyMeas.nextMo().delete(coordinator);

		}
	    }
	    MoIterator children = getChildren();
	    MoIterator hwU = this.genericMaoContext.getMoRepositoryWrapper().lookupType(HWUNIT);
	    if (hwU != null) {
		while (hwU.hasMoreElements()) {

		    hwU.nextMo().delete(coordinator);

		}
	    }
	    while (children.hasMoreElements()) {
		final ManagedObject managedObject = children.nextMo();
		// Climate children are kept and every other direct child is deleted.
		if (!(managedObject.getType().equals(MO_TYPE_CLIMATE))) {
		    logger.traceDebug(THIS_CLASS, "Delete EquipmentSupportFunction child MO of type: " + managedObject.getType());
		    managedObject.delete(coordinator);
		} else {
		    logger.traceDebug(THIS_CLASS, "Skip delete EquipmentSupportFunction child MO of type: " + managedObject.getType());
		}
	    }
	}
	// Runs for both true and false, after any deletions.
	ExternalNodeHelper.supportSystemControlChanged(attributeValue, genericMaoContext, coordinator);
    }

    /**
     * If supportsystem control is set to false, delete all Fan Groups under
     * cabinets
     * 
     * @param coordinator
     * @throws MoAccessException
     * @throws MoHasChildrenException
     */
    private void postSetSupportSystemControlCabinet(Coordinator coordinator) throws MoAccessException, MoHasChildrenException {
	logger.traceEnter(THIS_CLASS, "postSetSupportSystemControlCabinet()");
	// Reads the flag again through the helper instead of using the value just set.
	if (!EquipmentSupportFunctionHelper.isSupportSystemControl(genericMaoContext, coordinator)) {
	    deleteFanGroupFromCabinets(coordinator);
	}
	logger.traceReturn(THIS_CLASS, "postSetSupportSystemControlCabinet()");
    }

    /**
     * Deletes all Fan Groups under cabinets
     * 
     * @param coordinator
     * @throws MoAccessException
     * @throws MoHasChildrenException
     */
    private void deleteFanGroupFromCabinets(Coordinator coordinator) throws MoAccessException, MoHasChildrenException {
	logger.traceEnter(THIS_CLASS, "deleteFanGroupFromCabinets()");
	MoIterator cabinetsIterator = this.genericMaoContext.getMoRepositoryWrapper().lookupType(MO_TYPE_CABINET);

	// get all objects of type Cabinet
	while (cabinetsIterator != null && cabinetsIterator.hasMoreElements()) {
	    final ManagedObject cabinet = cabinetsIterator.nextMo();
	    final MoIterator cabinetChildren = cabinet.getChildren();

	    while (cabinetChildren != null && cabinetChildren.hasMoreElements()) {

		final ManagedObject managedObject = cabinetChildren.nextMo();
		// Only FanGroup children are deleted, so other Cabinet children and the Cabinet itself
		// stay.
		if (managedObject.getType().equals(MO_TYPE_FAN_GROUP)) {
		    managedObject.delete(coordinator);
		}
	    }
	}

	logger.traceReturn(THIS_CLASS, "deleteFanGroupFromCabinets()");

    }

    /**
     * Returns the started thread so the caller can stop it later with killOnlyFroTest.
     */
    public static Thread startUpdateRATandFDNthread(MoRepositoryWrapper moRepositoryWrapper) {
	Thread thread = new UpdateRATAndFDNthread(moRepositoryWrapper);
	thread.start();
	return thread;
    }

    public static class UpdateRATAndFDNthread extends Thread {

	/**
	 * Millisecond values for Object.wait in mywait.
	 */
	private final int ONE_HOUR = 60 * 60 * 1000;
	private final int ONE_MINUTE = 60 * 1000;
	private final int TEN_SECONDS = 10 * 1000;

	private final MoRepositoryWrapper moRepositoryWrapper;

	/**
	 * volatile so the loops see a clear made by killOnlyFroTest from another thread.
	 */
	private volatile boolean forever = true;

	UpdateRATAndFDNthread(MoRepositoryWrapper moRepositoryWrapper) {
	    this.moRepositoryWrapper = moRepositoryWrapper;
	    this.setName("UpdateRATAndFDNthread");
	}

	public void run() {
	    EquipmentSupportFunctionMaoImpl impl = null;
	    // Poll until an EquipmentSupportFunction instance is found, or until forever is cleared.
	    // Lookup failures are swallowed and retried every ten seconds.
	    while (forever && impl == null) {
		try {
		    MoIterator equipmentSupportFunctionIterator = moRepositoryWrapper.lookupType(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION);
		    if (equipmentSupportFunctionIterator != null && equipmentSupportFunctionIterator.hasMoreElements()) {
			// Takes the first object returned for the type and assumes it is this MAO class; a
			// failed cast is caught below and retried.
			impl = (EquipmentSupportFunctionMaoImpl) equipmentSupportFunctionIterator
				.nextMo();
		    } else {
			mywait(TEN_SECONDS);
		    }
		} catch (ThreadDeath t) {
		    // ThreadDeath is rethrown so Thread.stop still ends the thread, while every other
		    // Throwable is swallowed.
		    throw t;
		} catch (Throwable t) {
		    mywait(TEN_SECONDS); // ignore any errors
		}
	    }
	    boolean ratIsUpdated = false;
	    String oldFDN = null;
	    // Update RAT until it succeeds, then refresh the FDN once an hour
	    while (forever) {
		try {
		    // Example: updateRAT returns false, so the thread waits one minute; it then returns
		    // true, so the next pass calls updateFDN(null), which always writes, then waits one
		    // hour; later passes write only if the FDN differs from the last one returned.
		    if (ratIsUpdated) {
			// If ManagedElement=1 is not found, the old value comes back unchanged and nothing is
			// written.
			oldFDN = impl.updateFDN(oldFDN);
			mywait(ONE_HOUR);
		    } else {
			ratIsUpdated = impl.updateRAT();
			if (!ratIsUpdated) {
			    mywait(ONE_MINUTE);
			}
		    }
		} catch (ThreadDeath t) {
		    throw t;
		} catch (Throwable t) {
		    mywait(ONE_MINUTE); // ignore any errors
		}
	    }
	}

	/**
	 * The wait is taken on this thread object's monitor so that notifyAll in killOnlyFroTest cuts
	 * the sleep short, and is skipped once forever is cleared. An interrupt also just ends the
	 * wait early.
	 */
	private void mywait(final int t) {
	    synchronized (this) {
		try {
		    // forever is tested while holding the monitor, and killOnlyFroTest clears it before
		    // taking the monitor, so either the test sees false or the notifyAll comes after wait
		    // has started and wakes it.
		    if (forever) {
			wait(t);
		    }
		} catch (InterruptedException e1) {
		}
	    }
	}

	/**
	 * ONLY FOR TEST !!!
	 */
	public void killOnlyFroTest() {
	    // Cleared before notifyAll so a woken thread sees the flag false and both loops end.
	    forever = false;
	    synchronized (this) {
		notifyAll();
	    }
	}
    }

    /**
     * Returns true once the transaction commits, even when the value is RAT_NOT_AVAILABLE, so the
     * thread does not check the RAT again after that.
     */
    public boolean updateRAT() {
	logger.traceEnter(THIS_CLASS, "updateRAT");
	Integer ratToUpdate = RAT_NOT_AVAILABLE;
	MoIterator nodeBFunctionIterator = this.genericMaoContext.getMoRepositoryWrapper().lookupType("NodeBFunction");
	// NodeBFunction is checked first, so a node with both function types gets RAT_WCDMA.
	if (nodeBFunctionIterator != null && nodeBFunctionIterator.size() > 0) {
	    ratToUpdate = RAT_WCDMA;
	} else {
	    MoIterator enodeBFunctionIterator = this.genericMaoContext.getMoRepositoryWrapper().lookupType("ENodeBFunction");
	    if (enodeBFunctionIterator != null && enodeBFunctionIterator.size() > 0) {
		ratToUpdate = RAT_LTE;
	    } 
	}

	boolean hasBeenUpdated = updateEquipmentSupportFunction(ATTRIBUTE_RADIO_ACCESS_TECHNOLOGY, ratToUpdate);

	logger.traceReturn(THIS_CLASS, "updateRAT");
	return hasBeenUpdated;
    }

    public String updateFDN(String oldFDN) {
	logger.traceEnter(THIS_CLASS, "updateFDN");
	String fdn = oldFDN;
	// Looked up by the fixed name ManagedElement=1, not by type as getManagedElement does.
	ManagedObject managedElement = this.genericMaoContext.getMoRepositoryWrapper().lookup("ManagedElement=1");
	if (managedElement != null) {
	    fdn = managedElement.getFullDistinguishedName();
	    // A null oldFDN forces the first write, even if the value matches what is stored.
	    if (oldFDN == null || !(oldFDN.equals(fdn))) {
		// fdn is returned whether or not this write commits, and the caller compares its next
		// reading against it.
		updateEquipmentSupportFunction(ATTRIBUTE_FULL_DISTINGUISHED_NAME, fdn);
	    }
	}

	logger.traceReturn(THIS_CLASS, "updateFDN");
	return fdn;
    }

    private boolean updateEquipmentSupportFunction(String attrName, Object value) {
	// Sets the read-only attribute in its own transaction; returns true
	// only if the transaction was committed
	boolean hasBeenUpdated = false;
	try {
	    // Each write gets its own transaction, separate from any caller's coordinator.
	    final Control control = this.genericMaoContext.getTransactionServicesFactory().getCppTransactionFactory().create(59);
	    final Coordinator coordinator = control.getCoordinator();
	    try {
		this.setReadOnlyAttribute(attrName, value, coordinator);
		logger.traceDebug(THIS_CLASS, "Updated " + attrName + " with value " + value);
		// hasBeenUpdated becomes true only after commit returns without throwing.
		control.getTerminator().commit();
		hasBeenUpdated = true;
	    } catch (Exception ex) {
		try {
		    // A failure in the set or in the commit leads to rollback. An
		    // InactiveTransactionException here is only logged at debug level, and the failure is
		    // still logged below.
		    control.getTerminator().rollback();
		} catch (InactiveTransactionException e) {
		    logger.traceDebug(THIS_CLASS, "Inactive transaction exception caught for transaction: " + control.getCoordinator().getTransactionID());
		}
		logger.traceAbnormal(THIS_CLASS, "Failed to update " + attrName + ", reason: " + ex);
	    }
	} catch (Exception ex) {
	    // Catches a failure to create the transaction, so this method reports false instead of
	    // throwing.
	    logger.traceAbnormal(THIS_CLASS, "Failed to update " + attrName + ", reason: " + ex);
	}
	return hasBeenUpdated;
    }

    private ManagedObject getManagedElement() {
	MoIterator it = genericMaoContext.getMoRepositoryWrapper().lookupType(MANAGED_ELEMENT_TYPE);
	// Returns the first ManagedElement found by type; the iterator is not checked for null or for
	// having elements.
	return (ManagedObject) it.nextElement();
    }

    /**
     * AVC handler A change in the ManagedElements subtree has occured. Handle
     * the supervised information accordingly.
     * 
     * @see se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber#reportAvc
     */
    public void reportAvc(final String moName, final String attrName, final Object newValue, final Coordinator transaction) throws MoAccessException {
	logger.traceDebug(THIS_CLASS, "reportAvc " + attrName + " with value " + newValue);
	// productName is stored as productNameME, while logicalName is stored under its own name.
	if (ATTRIBUTE_PRODUCT_NAME.equals(attrName)) {
	    setReadOnlyAttribute(ATTRIBUTE_PRODUCT_NAME_ME, newValue, transaction);
	} else {
	    setReadOnlyAttribute(attrName, newValue, transaction);
	}
    }

    /**
     * @see se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber#reportSubscriptionProblem
     */
    public void reportSubscriptionProblem(final Coordinator transaction) throws MoAccessException {
	// Re-syncs both copied attributes by comparing each with the ManagedElement's current value
	// and writing only when they differ; if the local value is null, that attribute is not
	// written.
	Object logicalNameEsfValue = this.getAttribute(ATTRIBUTE_LOGICAL_NAME, transaction);
	// Read with a null coordinator from the ManagedElement found by type, while productName is
	// read from the parent within the transaction.
	Object logicalNameMeValue = this.getManagedElement().getAttribute(ATTRIBUTE_LOGICAL_NAME, null);
	if (logicalNameEsfValue != null && !logicalNameEsfValue.equals(logicalNameMeValue)) {
	    this.setReadOnlyAttribute(ATTRIBUTE_LOGICAL_NAME, logicalNameMeValue, transaction);
	}

	Object productNameEsfValue = this.getAttribute(ATTRIBUTE_PRODUCT_NAME_ME, transaction);
	String productNameMeValue = ((ManagedElementMo) getParent()).getProductName(transaction);
	if ((productNameEsfValue != null) && !productNameEsfValue.equals(productNameMeValue)) {
	    this.setReadOnlyAttribute(ATTRIBUTE_PRODUCT_NAME_ME, productNameMeValue, transaction);
	}

    }

    /**
     * Action "actionCollectEnergyMeasurementLogs".
     * 
     * @param transaction
     *            the coordinator for the transaction being acted on.
     * @throws MoAccessException
     *             MoAccessException will be thrown if failed to call
     */
    public void actionCollectEnergyMeasurementLogs(final Coordinator transaction)
	    throws MoAccessException {

	logger.traceEnter(THIS_CLASS, "collectEnergyMeasurementLogs()");
	// Always uses the fixed directories, so the archive lands at
	// /c/logfiles/collectEnergyMeasurements.log.zip.
	this.compressEnergyMeasurementLogs(PATH_TO_ZIPFILE, PATH_TO_LOGFILES);
	logger.traceReturn(THIS_CLASS, "collectEnergyMeasurementLogs()");

    }

    /**
     * Compresses energy measurements logfiles.
     * 
     * @param zipFileDirectory
     *            String - the directory in which a zip file will be created.
     * @param logFileDirectory
     *            String - the directory which contains log files.
     * @throws MoAccessException
     *             MoAccessException will be thrown if failed during creation
     */
    public void compressEnergyMeasurementLogs(final String zipFileDirectory,
	    final String logFileDirectory) throws MoAccessException {
	logger.traceEnter(THIS_CLASS, "compressEnergyMeasurementLogs()");
	final File logFileDirectoryAsFile = new File(logFileDirectory);
	File file = null;
	FileOutputStream dest = null;
	ZipOutputStream out = null;
	boolean bLogFileExist = false;
	// A missing log directory raises FileNotExistException without creating any archive.
	if (logFileDirectoryAsFile.exists()) {
	    try {
		// The archive file is created before the directory listing is checked, so the finally
		// block has to remove it when nothing gets added.
		file = new File(zipFileDirectory + "/" + ENERGY_MEASUREMENTS_LOGFILE);
		dest = new FileOutputStream(file);

		out = new ZipOutputStream(dest);

		File[] listOfFiles = logFileDirectoryAsFile.listFiles();
		// An empty directory throws here; the FileNotExistException clause rethrows it, and
		// finally closes and deletes the empty archive.
		if (listOfFiles.length == 0) {
		    throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "No logfiles");
		}

		for (int i = 0; i < listOfFiles.length; i++) {

		    final String filename = listOfFiles[i].getName();
		    // Only regular files named with the prefix are added, e.g. EnergyMeasurement_a.log is
		    // added while other.log and subdirectories are skipped. Entries use the bare file
		    // name, so the archive is flat.
		    if (listOfFiles[i].isFile()
			    && filename.startsWith(LOG_FILE_TO_ADD)) {
			ZipEntry entry = new ZipEntry(listOfFiles[i].getName());
			try (FileInputStream fis = new FileInputStream(logFileDirectory + "/" + listOfFiles[i].getName())) {
			    out.putNextEntry(entry);
			    // Copies one byte at a time until read returns -1.
			    for (int c = fis.read(); c != -1; c = fis.read()) {
				out.write(c);
			    }
			}
			out.closeEntry();
			// Set only after an entry is fully written and closed; finally uses it to choose
			// between keeping and deleting the archive.
			bLogFileExist = true;

		    }
		}

	    } catch (SecurityException e) {
		// SecurityException is reported as ActionAlreadyInProgressException.
		throw new ActionAlreadyInProgressException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "ActionAlreadyInProgressException");
	    } catch (IOException e) {
	    	logger.traceDebug(THIS_CLASS,  "IOException: " + e.getMessage());
	        // The message is matched ignoring case: one containing "not enough space" becomes
	        // NotEnoughDiskSpaceException, one containing "permission denied" becomes
	        // FileNotExistException, and any other message is passed on in a
	        // FileNotExistException.
	        if (e.getMessage().toLowerCase().indexOf("not enough space") != -1) {
        		throw new NotEnoughDiskSpaceException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "NotEnoughDiskSpaceException");
	        } else if (e.getMessage().toLowerCase().indexOf("permission denied") != -1) {
	                throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "Permission denied");
	        } else {
	        	throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, e.getMessage());
	        }
	    } catch (FileNotExistException e) {
		throw e;
	    } catch (Exception e) {
	    	// Any other exception is logged and swallowed; finally still runs and the method
	    	// returns normally.
	    	logger.traceDebug(THIS_CLASS,  "here Exception e ()");
	    } finally {
		// With entries, the zip stream is closed to finish the archive. With no matching files,
		// the empty file is closed and deleted, leaving no archive.
		if (bLogFileExist) {
		    try {
			// Closing the ZipOutputStream finishes the archive and also closes dest.
			out.close();
		    } catch (Exception e) {
			throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "FileNotExistException");
		    }
		} else if (dest != null) {
		    try {
			dest.close();
			// With no entries, dest is closed before the empty archive file is deleted.
			file.delete();
		    } catch (Exception e) {
			throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "FileNotExistException");
		    }
		}
	    }
	} else {
	    throw new FileNotExistException(MO_TYPE_EQUIPMENT_SUPPORT_FUNCTION, "FileNotExistException");

	}

	logger.traceReturn(THIS_CLASS, "compressEnergyMeasurementLogs()");
    }
}
