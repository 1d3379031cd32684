/*
 * Tests for EquipmentSupportFunctionMaoImpl in which each test builds its own MO tree under a
 * ManagedElement named node-1 and product-1. The tests drive the ESF through creation, rebuilding
 * from stored data, deletion, changes of supportSystemControl, RAT and FDN updates, subscription
 * recovery and the zipping of logs. The helpers create MOs in the one context and coordinator the
 * test owns, and exists counts an MO only if the repository holds that very object. The tests that
 * involve the background thread poll with bounded sleeps, so a hang fails after about five seconds
 * instead of blocking.
 */
package se.elnolia.crbs.supsys.equipmentsupportfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.elnolia.cello.managedelement.ManagedElementMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

public class EquipmentSupportFunctionMaoImplTest {

    /**
     * The FDN used to rebuild an ESF from stored data, under the ManagedElement=1 that setUp
     * creates.
     */
    private static final String ESF_FDN = "ManagedElement=1,EquipmentSupportFunction=1";

    /**
     * JUnit gives each test fresh directories and removes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit 4 makes a new instance for each test method, so every test gets an empty repository
     * and no MO leaks between tests.
     */
    private final GenericMaoContext context = new GenericMaoContext();
    private Coordinator coordinator;
    private ManagedElementMo me;

    @Before
    public void setUp() throws Exception {
	coordinator = context.getTransactionServicesFactory().getCppTransactionFactory().create(59).getCoordinator();
	AttrListImpl attributes = new AttrListImpl();
	attributes.addAttribute("logicalName", "node-1");
	attributes.addAttribute("productName", "product-1");
	me = new ManagedElementMo(attributes, context, coordinator);
    }

    /**
     * A null supportSystemControl leaves the attribute out of the creation list entirely.
     * postCreate is called right after the constructor, so both creation steps have run before any
     * assertion.
     */
    private EquipmentSupportFunctionMaoImpl createEsf(Boolean supportSystemControl) throws Exception {
	AttrListImpl attributes = new AttrListImpl();
	if (supportSystemControl != null) {
	    attributes.addAttribute("supportSystemControl", supportSystemControl);
	}
	EquipmentSupportFunctionMaoImpl esf = new EquipmentSupportFunctionMaoImpl(me, attributes, "1", context, null, coordinator, null);
	esf.postCreate(attributes, coordinator);
	return esf;
    }

    /**
     * Every MO gets identity "1" and no creation attributes, so a test must not create two MOs of
     * the same type under one parent.
     */
    private GenericMao create(ManagedObject parent, String type) throws Exception {
	return new GenericMao(parent, null, "1", type, context, null, coordinator, null);
    }

    private Object get(ManagedObject mo, String name) {
	return mo.getAttribute(name, coordinator);
    }

    /**
     * The check compares object identity, so a different object registered at the same FDN does
     * not count.
     */
    private boolean exists(ManagedObject mo) {
	return context.getMoRepositoryWrapper().lookup(mo.getFullDistinguishedName()) == mo;
    }

    /**
     * Only the ManagedElement is written, so the ESF must show the new values with no further
     * call; productName appears on the ESF as productNameME.
     */
    private void assertMirrorsManagedElementSets(EquipmentSupportFunctionMaoImpl esf) throws Exception {
	me.setAttribute("logicalName", "node-2", coordinator);
	me.setAttribute("productName", "product-2", coordinator);
	assertEquals("node-2", get(esf, "logicalName"));
	assertEquals("product-2", get(esf, "productNameME"));
    }

    @Test
    public void createTakesTheManagedElementNamesMirrorsThemAndTellsExternalNodes() throws Exception {
	// The ExternalNode exists before the ESF, so creating the ESF has a node to update.
	GenericMao externalNode = create(me, "ExternalNode");
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	assertEquals("node-1", get(esf, "logicalName"));
	assertEquals("product-1", get(esf, "productNameME"));
	// A new ESF starts with an empty FDN and a RAT of 0 until updateFDN, updateRAT or the thread
	// fills them in.
	assertEquals("", get(esf, "fullDistinguishedName"));
	assertEquals(0, get(esf, "radioAccessTechnology"));
	// When supportSystemControl is absent, nothing is pushed, so the node's attribute stays unset.
	assertNull(get(externalNode, "supportSystemControl"));
	assertMirrorsManagedElementSets(esf);

	// Deleting the ESF frees its name, so it can be created again, this time with FALSE, which
	// reaches the ExternalNode that already exists.
	esf.delete(coordinator);
	createEsf(Boolean.FALSE);
	assertEquals(Boolean.FALSE, get(externalNode, "supportSystemControl"));
    }

    @Test
    public void rebuiltEsfMirrorsAndItsNameCannotBeTakenAgain() throws Exception {
	// The stored data has no attributes, yet the rebuilt ESF must still mirror later changes to
	// the ManagedElement.
	MoDataWrapper stored = new MoDataWrapper(new AttrListImpl());
	EquipmentSupportFunctionMaoImpl esf = new EquipmentSupportFunctionMaoImpl(stored, ESF_FDN, context, null);
	assertMirrorsManagedElementSets(esf);
	try {
	    // The first rebuild is still in the repository, so a second one at the same FDN must be
	    // refused.
	    new EquipmentSupportFunctionMaoImpl(stored, ESF_FDN, context, null);
	    fail();
	} catch (MoNameAlreadyTakenException expected) {
	}
    }

    @Test
    public void deletedEsfIsGoneAndNoLongerMirrors() throws Exception {
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	esf.delete(coordinator);
	assertFalse(exists(esf));
	// After deletion the ESF keeps the node-1 it copied at creation; the change to node-2 must not
	// reach it.
	me.setAttribute("logicalName", "node-2", coordinator);
	assertEquals("node-1", get(esf, "logicalName"));
    }

    @Test
    public void supportSystemControlFalseDeletesAllButClimateAndCabinets() throws Exception {
	GenericMao externalNode = create(me, "ExternalNode");
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	// Climate and PowerSupply (with energyMeasurement under it) hang under the ESF, and Cabinet
	// (with FanGroup) and HwUnit hang under Equipment. Equipment itself is left out of the list,
	// so its fate is not checked.
	GenericMao climate = create(esf, "Climate");
	GenericMao powerSupply = create(esf, "PowerSupply");
	GenericMao energyMeasurement = create(powerSupply, "energyMeasurement");
	GenericMao equipment = create(me, "Equipment");
	GenericMao cabinet = create(equipment, "Cabinet");
	GenericMao fanGroup = create(cabinet, "FanGroup");
	GenericMao hwUnit = create(equipment, "HwUnit");
	List<GenericMao> all = Arrays.asList(climate, powerSupply, energyMeasurement, cabinet, fanGroup, hwUnit);

	// Setting TRUE must keep every MO and push TRUE to the ExternalNode.
	esf.setAttribute("supportSystemControl", Boolean.TRUE, coordinator);
	for (GenericMao mo : all) {
	    assertTrue(mo.getFullDistinguishedName(), exists(mo));
	}
	assertEquals(Boolean.TRUE, get(externalNode, "supportSystemControl"));

	esf.setAttribute("supportSystemControl", Boolean.FALSE, coordinator);
	for (GenericMao mo : all) {
	    // After FALSE, only Climate and Cabinet remain; the FanGroup under the kept Cabinet is
	    // removed all the same.
	    assertEquals(mo.getFullDistinguishedName(), mo == climate || mo == cabinet, exists(mo));
	}
	assertEquals(Boolean.FALSE, get(externalNode, "supportSystemControl"));
    }

    @Test
    public void updateRatWritesTheRadioAccessTechnologyOfTheRadioFunctions() throws Exception {
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	// The preset value of 9 makes the first updateRAT visibly write 0 when there is no radio
	// function.
	esf.setReadOnlyAttribute("radioAccessTechnology", 9, coordinator);
	assertTrue(esf.updateRAT());
	assertEquals(0, get(esf, "radioAccessTechnology"));
	// ENodeBFunction alone gives 3; once NodeBFunction is present as well, the value becomes 2.
	create(me, "ENodeBFunction");
	assertTrue(esf.updateRAT());
	assertEquals(3, get(esf, "radioAccessTechnology"));
	create(me, "NodeBFunction");
	assertTrue(esf.updateRAT());
	assertEquals(2, get(esf, "radioAccessTechnology"));
	esf.delete(coordinator);
	// updateRAT reports true while the ESF exists and false once it is deleted.
	assertFalse(esf.updateRAT());
    }

    @Test
    public void updateFdnWritesTheManagedElementFdnOrKeepsTheOldWithoutOne() throws Exception {
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	// With a ManagedElement present, updateFDN ignores its null argument and returns and stores
	// "ManagedElement=1".
	assertEquals("ManagedElement=1", esf.updateFDN(null));
	assertEquals("ManagedElement=1", get(esf, "fullDistinguishedName"));
	// A new, empty context has no ManagedElement, so updateFDN hands back the value it was given,
	// "old".
	EquipmentSupportFunctionMaoImpl alone = new EquipmentSupportFunctionMaoImpl(
		new MoDataWrapper(new AttrListImpl()), ESF_FDN, new GenericMaoContext(), null);
	assertEquals("old", alone.updateFDN("old"));
    }

    /**
     * The cast lets the tests call killOnlyFroTest and join on the thread.
     */
    private EquipmentSupportFunctionMaoImpl.UpdateRATAndFDNthread startThread() {
	return (EquipmentSupportFunctionMaoImpl.UpdateRATAndFDNthread)
		EquipmentSupportFunctionMaoImpl.startUpdateRATandFDNthread(context.getMoRepositoryWrapper());
    }

    // Wakes the thread until it has written the FDN, then kills it.
    private void assertThreadSetsRatAndFdnUntilKilled(EquipmentSupportFunctionMaoImpl.UpdateRATAndFDNthread thread,
	    EquipmentSupportFunctionMaoImpl esf) throws Exception {
	// The loop runs at most 500 rounds of 10 ms, about 5 seconds, and stops as soon as the FDN is
	// no longer empty. notifyAll must be called while holding the thread's monitor, or Java throws
	// IllegalMonitorStateException.
	for (int i = 0; i < 500 && "".equals(get(esf, "fullDistinguishedName")); i++) {
	    synchronized (thread) {
		thread.notifyAll();
	    }
	    Thread.sleep(10);
	}
	// The join waits up to 5 seconds; isAlive being false then shows that the kill ended the
	// thread's run. The RAT of 3 follows from the ENodeBFunction each caller creates.
	thread.killOnlyFroTest();
	thread.join(5000);
	assertFalse(thread.isAlive());
	assertEquals(3, get(esf, "radioAccessTechnology"));
	assertEquals("ManagedElement=1", get(esf, "fullDistinguishedName"));
    }

    @Test
    public void threadSetsRatAndFdnUntilKilled() throws Exception {
	create(me, "ENodeBFunction");
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	assertThreadSetsRatAndFdnUntilKilled(startThread(), esf);
    }

    @Test
    public void threadWaitsForAnEsfMadeAfterTheRadioFunction() throws Exception {
	// The thread starts before any ESF exists. The loop waits until the thread is in a timed wait,
	// so the ESF is created only afterwards, and the thread must still find it.
	create(me, "ENodeBFunction");
	EquipmentSupportFunctionMaoImpl.UpdateRATAndFDNthread thread = startThread();
	for (int i = 0; i < 500 && thread.getState() != Thread.State.TIMED_WAITING; i++) {
	    Thread.sleep(10);
	}
	assertThreadSetsRatAndFdnUntilKilled(thread, createEsf(null));
    }

    @Test
    public void subscriptionProblemRewritesStaleNames() throws Exception {
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	// Writing directly with setReadOnlyAttribute makes the ESF disagree with the ManagedElement,
	// and the subscription problem must copy the names again.
	esf.setReadOnlyAttribute("logicalName", "stale", coordinator);
	esf.setReadOnlyAttribute("productNameME", "stale", coordinator);
	esf.reportSubscriptionProblem(coordinator);
	assertEquals("node-1", get(esf, "logicalName"));
	assertEquals("product-1", get(esf, "productNameME"));
    }

    @Test
    public void compressZipsOnlyEnergyMeasurementFiles() throws Exception {
	EquipmentSupportFunctionMaoImpl esf = createEsf(null);
	File logs = folder.newFolder("logs");
	File zips = folder.newFolder("zips");
	File zipFile = new File(zips, "collectEnergyMeasurements.log.zip");
	// Neither other.log nor a directory whose name starts with EnergyMeasurement counts, so the
	// first call must create no archive at all, not even an empty one.
	new FileOutputStream(new File(logs, "other.log")).close();
	assertTrue(new File(logs, "EnergyMeasurement_dir").mkdir());
	esf.compressEnergyMeasurementLogs(zips.getPath(), logs.getPath());
	assertFalse(zipFile.exists());

	// "energy" encodes to 6 bytes in UTF-8, hence the expected entry size of 6. The directory is
	// still left out, so the one entry is this file.
	FileOutputStream log = new FileOutputStream(new File(logs, "EnergyMeasurement_1"));
	log.write("energy".getBytes("UTF-8"));
	log.close();
	esf.compressEnergyMeasurementLogs(zips.getPath(), logs.getPath());
	ZipFile zip = new ZipFile(zipFile);
	List<String> names = new ArrayList<String>();
	for (ZipEntry entry : Collections.list(zip.entries())) {
	    names.add(entry.getName());
	    assertEquals(6, entry.getSize());
	}
	zip.close();
	assertEquals(Arrays.asList("EnergyMeasurement_1"), names);

	try {
	    // A log directory that does not exist must raise FileNotExistException instead of
	    // producing an empty result.
	    esf.compressEnergyMeasurementLogs(zips.getPath(), new File(logs, "missing").getPath());
	    fail();
	} catch (FileNotExistException expected) {
	}
    }
}
