// Stand-in for ksoap2-android's org.ksoap2.serialization.MarshalFloat: ksoap2 is not served by any
// registry here; only the members this app calls. Registering it lets an envelope write Float and
// Double properties (as d:float / d:double); without it they cannot be serialized.
package org.ksoap2.serialization;

public class MarshalFloat {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.floatsRegistered = true;
    }
}
