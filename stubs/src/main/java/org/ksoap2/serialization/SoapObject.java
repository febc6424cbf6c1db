// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject: ksoap2 is not served by any
// registry here; only the members this app calls. A named element with ordered, named properties:
// the request built by a task, and every complex element read from a response.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected String namespace;
    protected String name;
    private final List<String> propertyNames = new ArrayList<>();
    private final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    /** The first property with that exact name; a missing one throws "illegal property". */
    public Object getProperty(String name) {
        int index = propertyNames.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(index);
    }

    public String getPropertyAsString(String name) {
        return getProperty(name).toString();
    }

    /** Like getPropertyAsString, but "" for a missing or null property. */
    public String getPropertySafelyAsString(String name) {
        int index = propertyNames.indexOf(name);
        Object value = index < 0 ? null : propertyValues.get(index);
        return value == null ? "" : value.toString();
    }

    String getPropertyName(int index) {
        return propertyNames.get(index);
    }

    /** name{prop=value; ...}: an empty element reads back as "anyType{}". */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append("{");
        for (int i = 0; i < propertyValues.size(); i++) {
            buf.append(propertyNames.get(i)).append("=").append(propertyValues.get(i)).append("; ");
        }
        return buf.append("}").toString();
    }
}
