// Stand-in for the Facebook Android SDK's com.facebook.HttpMethod: Facebook Graph is a service that is not rebuilt
// here; only the members this app calls.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
