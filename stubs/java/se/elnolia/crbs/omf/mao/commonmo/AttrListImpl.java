// Stand-in: part of the node's MO framework, which is not to be had here.
package se.elnolia.crbs.omf.mao.commonmo;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;

/** Attribute names and values, in the order they were added. */
public class AttrListImpl implements AttrList {

    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public void addAttribute(String name, Object value) {
	names.add(name);
	values.add(value);
    }

    public int indexOf(String name) {
	return names.indexOf(name);
    }

    public Object getValue(int index) {
	return values.get(index);
    }

    public String getName(int index) {
	return names.get(index);
    }

    public int size() {
	return names.size();
    }
}
