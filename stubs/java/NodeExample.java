// The start: does the node's part, loading the EquipmentSupportFunction MAO into the stand-in of
// the node's MO framework and driving each of its jobs once, printing what happens.
import java.io.File;

import se.elnolia.cello.managedelement.ManagedElementMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.supsys.equipmentsupportfunction.EquipmentSupportFunctionMaoImpl;

public class NodeExample {

    private static final String[] ESF_ATTRIBUTES = { "logicalName", "productNameME", "supportSystemControl",
	    "radioAccessTechnology", "fullDistinguishedName" };

    public static void main(String[] args) throws Exception {
	GenericMaoContext context = new GenericMaoContext();
	Coordinator coordinator = context.getTransactionServicesFactory().getCppTransactionFactory().create(59).getCoordinator();
	AttrListImpl meAttributes = new AttrListImpl();
	meAttributes.addAttribute("logicalName", "node-1");
	meAttributes.addAttribute("productName", "Example node");
	ManagedElementMo me = new ManagedElementMo(meAttributes, context, coordinator);
	create(me, "ENodeBFunction", context, coordinator);
	AttrListImpl esfAttributes = new AttrListImpl();
	esfAttributes.addAttribute("supportSystemControl", Boolean.TRUE);
	EquipmentSupportFunctionMaoImpl esf = new EquipmentSupportFunctionMaoImpl(me, esfAttributes, "1", context, null, coordinator, null);
	esf.postCreate(esfAttributes, coordinator);
	GenericMao climate = create(esf, "Climate", context, coordinator);
	GenericMao powerSupply = create(esf, "PowerSupply", context, coordinator);
	GenericMao equipment = create(me, "Equipment", context, coordinator);
	GenericMao cabinet = create(equipment, "Cabinet", context, coordinator);
	GenericMao[] mos = { climate, powerSupply, create(powerSupply, "energyMeasurement", context, coordinator), cabinet,
		create(cabinet, "FanGroup", context, coordinator), create(equipment, "HwUnit", context, coordinator) };
	System.out.println("created " + esf.getFullDistinguishedName() + ", logicalName " + esf.getAttribute("logicalName", coordinator));

	EquipmentSupportFunctionMaoImpl.startUpdateRATandFDNthread(context.getMoRepositoryWrapper());
	for (int i = 0; i < 500 && "".equals(esf.getAttribute("fullDistinguishedName", coordinator)); i++) {
	    Thread.sleep(10);
	}
	System.out.println("RAT/FDN thread: radioAccessTechnology " + esf.getAttribute("radioAccessTechnology", coordinator)
		+ ", fullDistinguishedName " + esf.getAttribute("fullDistinguishedName", coordinator));

	me.setAttribute("logicalName", "node-2", coordinator);
	System.out.println("ManagedElement logicalName set to node-2, mirrored: " + esf.getAttribute("logicalName", coordinator));

	esf.setAttribute("supportSystemControl", Boolean.FALSE, coordinator);
	System.out.println("supportSystemControl set to false:");
	for (GenericMao mo : mos) {
	    String fdn = mo.getFullDistinguishedName();
	    System.out.println("  " + (context.getMoRepositoryWrapper().lookup(fdn) == null ? "deleted " : "kept    ") + fdn);
	}

	File archive = new File("/c/logfiles/collectEnergyMeasurements.log.zip");
	try {
	    esf.actionCollectEnergyMeasurementLogs(coordinator);
	    System.out.println("collectEnergyMeasurementLogs: " + (archive.exists() ? archive : "no EnergyMeasurement_* file, no archive"));
	} catch (MoAccessException e) {
	    System.out.println("collectEnergyMeasurementLogs: " + e);
	}

	System.out.println("EquipmentSupportFunction=1 attributes:");
	for (String name : ESF_ATTRIBUTES) {
	    System.out.println("  " + name + " = " + esf.getAttribute(name, coordinator));
	}
	// The RAT/FDN thread is not a daemon; the node stops it by stopping.
	System.exit(0);
    }

    private static GenericMao create(ManagedObject parent, String type, GenericMaoContext context, Coordinator coordinator)
	    throws MoAccessException {
	return new GenericMao(parent, null, "1", type, context, null, coordinator, null);
    }
}
