// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive: ksoap2 is not served by
// any registry here; only the members this app calls. A response element holding only text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    protected String namespace;
    protected String name;
    protected String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
