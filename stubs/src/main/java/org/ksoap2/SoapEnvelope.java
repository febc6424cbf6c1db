// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope: ksoap2 is not served by any registry here;
// only the members this app calls. The SOAP envelope around a request body and a response body.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public abstract class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The body read from the response, the body written into the request. */
    public Object bodyIn;
    public Object bodyOut;
    public int version;
    public String env;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV2003 : ENV;
    }

    /** The whole request document: v:Envelope, an empty v:Header and a v:Body written by writeBody. */
    public String write() {
        StringBuilder out = new StringBuilder();
        out.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(env).append("\">")
                .append("<v:Header /><v:Body>");
        writeBody(out);
        out.append("</v:Body></v:Envelope>");
        return out.toString();
    }

    /** Reads a response document; a soap Fault in the body is thrown as an IOException. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        parser.nextTag();
        bodyIn = null;
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            if ("Fault".equals(parser.getName()) && env.equals(parser.getNamespace())) {
                throw new IOException("SoapFault - " + readFault(parser));
            }
            parseBody(parser);
        }
    }

    protected abstract void writeBody(StringBuilder out);

    /** Called on the first element inside the Body. */
    protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    private static String readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder fault = new StringBuilder();
        int depth = 1;
        String name = null;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG: depth++; name = parser.getName(); break;
                case XmlPullParser.END_TAG: depth--; break;
                case XmlPullParser.TEXT:
                    if ("faultcode".equals(name) || "faultstring".equals(name)) {
                        fault.append(name).append(": '").append(parser.getText()).append("' ");
                    }
                    break;
            }
        }
        return fault.toString().trim();
    }

    static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }
}
