// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.wrappers;

import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;

/** The stored attributes an MO is rebuilt from. */
public class MoDataWrapper {

    private final AttrListImpl attributes;

    public MoDataWrapper(AttrListImpl attributes) {
	this.attributes = attributes;
    }

    public AttrListImpl getAttributes() {
	return attributes;
    }
}
