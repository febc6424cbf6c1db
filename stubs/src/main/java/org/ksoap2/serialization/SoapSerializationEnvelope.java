// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: ksoap2 is not
// served by any registry here; only the members this app calls. Writes the SoapObject request as
// a SOAP-encoded body (each property with its i:type) and reads the response body into
// SoapObject / SoapPrimitive trees the way ksoap2 does for untyped (.NET) answers.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method element carries its namespace as the default one, unprefixed. */
    public boolean dotNet;
    boolean floatsRegistered;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The content of the response element: null when it is empty, its only child when it has one,
     * otherwise a Vector of all children.
     */
    public Object getResponse() {
        if (bodyIn == null) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    @Override
    protected void writeBody(StringBuilder out) {
        SoapObject request = (SoapObject) bodyOut;
        String element = dotNet ? request.name : "n0:" + request.name;
        out.append("<").append(element).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace))
                .append("\" id=\"o0\" c:root=\"1\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            out.append("<").append(name);
            if (value == null) {
                out.append(" i:null=\"true\" />");
                continue;
            }
            out.append(" i:type=\"d:").append(typeOf(value)).append("\">").append(escape(value.toString()))
                    .append("</").append(name).append(">");
        }
        out.append("</").append(element).append(">");
    }

    private String typeOf(Object value) {
        if (value instanceof String) return "string";
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (floatsRegistered && value instanceof Float) return "float";
        if (floatsRegistered && value instanceof Double) return "double";
        throw new RuntimeException("Cannot serialize: " + value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = read(parser, parser.getNamespace(), parser.getName());
    }

    /**
     * Reads the element the parser stands on: text becomes a SoapPrimitive, child elements a
     * SoapObject (children added by element name, in order), an empty element an empty SoapObject.
     * Nested elements carry no type, so they are named "anyType" as in ksoap2.
     */
    private Object read(XmlPullParser parser, String typeNamespace, String typeName)
            throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        Object result = null;
        String text = null;
        parser.next();
        if (parser.getEventType() == XmlPullParser.TEXT) {
            text = parser.getText();
            result = new SoapPrimitive(typeNamespace, typeName, text);
            parser.next();
        } else if (parser.getEventType() == XmlPullParser.END_TAG) {
            result = new SoapObject(typeNamespace, typeName);
        }
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            if (text != null && text.trim().length() != 0) {
                throw new RuntimeException("Malformed input: Mixed content");
            }
            SoapObject so = new SoapObject(typeNamespace, typeName);
            while (parser.getEventType() != XmlPullParser.END_TAG) {
                so.addProperty(parser.getName(), read(parser, XSD, "anyType"));
                parser.nextTag();
            }
            result = so;
        }
        parser.require(XmlPullParser.END_TAG, namespace, name);
        return result;
    }
}
