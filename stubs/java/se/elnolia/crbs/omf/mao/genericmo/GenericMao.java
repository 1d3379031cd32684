// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.genericmo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoHasChildrenException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/** A managed object with its attributes, kept in the context's repository. */
public class GenericMao implements ManagedObject {

    protected GenericMaoContext genericMaoContext;
    private final String type;
    private final String fullDistinguishedName;
    private final Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    /** Creates the MO under self, its parent (null for the root). */
    public GenericMao(ManagedObject self, AttrList creationParams, String moIdentity, String moType,
	    GenericMaoContext genericMaoContext, Integer moData, Coordinator coordinator,
	    InitialMaoContext initialContext) throws MoAccessException {
	this.genericMaoContext = genericMaoContext;
	this.type = moType;
	this.fullDistinguishedName = (self == null ? "" : self.getFullDistinguishedName() + ",") + moType + "=" + moIdentity;
	store(addFroParametersAtCreate(creationParams == null ? new AttrListImpl() : creationParams, new AttrListImpl(), coordinator));
	genericMaoContext.getMoRepositoryWrapper().add(this);
    }

    /** Rebuilds the MO of the FDN moIdExtension from stored data. */
    public GenericMao(MoDataWrapper moData, String moIdExtension, GenericMaoContext genericMaoContext,
	    InitialMaoContext initialContext) throws MoAccessException {
	this.genericMaoContext = genericMaoContext;
	this.fullDistinguishedName = moIdExtension;
	String last = moIdExtension.substring(moIdExtension.lastIndexOf(',') + 1);
	this.type = last.substring(0, last.indexOf('='));
	store(moData.getAttributes());
	genericMaoContext.getMoRepositoryWrapper().add(this);
    }

    private void store(AttrList list) {
	AttrListImpl impl = (AttrListImpl) list;
	for (int i = 0; i < impl.size(); i++) {
	    attributes.put(impl.getName(i), impl.getValue(i));
	}
    }

    public AttrList addFroParametersAtCreate(AttrList creationList, AttrList createOnlyList, Coordinator coordinator)
	    throws MoAccessException {
	return creationList;
    }

    public void postCreate(AttrList creationList, Coordinator coordinator) throws MoAccessException {
    }

    public void postSet(String attributeName, Object attributeValue, Coordinator coordinator) throws MoAccessException {
    }

    public String getType() {
	return type;
    }

    public String getFullDistinguishedName() {
	return fullDistinguishedName;
    }

    public ManagedObject getParent() {
	int last = fullDistinguishedName.lastIndexOf(',');
	return last < 0 ? null : genericMaoContext.getMoRepositoryWrapper().lookup(fullDistinguishedName.substring(0, last));
    }

    public MoIterator getChildren() {
	return genericMaoContext.getMoRepositoryWrapper().children(fullDistinguishedName);
    }

    public Object getAttribute(String name, Coordinator coordinator) {
	return attributes.get(name);
    }

    /** Stores the value and reports it to the AVC subscribers. */
    public void setReadOnlyAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
	if (genericMaoContext.getMoRepositoryWrapper().lookup(fullDistinguishedName) != this) {
	    throw new MoAccessException(fullDistinguishedName + " is not in the repository");
	}
	attributes.put(name, value);
	genericMaoContext.getAvcRegistratorFactory().getAvcRegistrator().reportAvc(this, name, value, coordinator);
    }

    /** The operator's set. */
    public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
	setReadOnlyAttribute(name, value, coordinator);
	postSet(name, value, coordinator);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
	delete(new AttrListImpl(), coordinator);
    }

    public void delete(AttrList referencedObjs, Coordinator coordinator) throws MoAccessException {
	if (getChildren().size() > 0) {
	    throw new MoHasChildrenException(fullDistinguishedName + " has children");
	}
	genericMaoContext.getMoRepositoryWrapper().remove(this);
    }
}
