/*
 * Exposes two public static final version strings, usable without creating an instance.
 */
package com.elmefen.sdk.extra;

public class version {
    public static final String VERSION = "1.0.1";
    public static final String COMPILE_VERSION = "ver_0c2915dd37832ff6c6d80fc9173dfd62c017b86f ec6f5d18fef70910301dfa99cf641f30e50b7444";
}
