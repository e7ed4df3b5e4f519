/*
 * Defines object identifiers as interface constants, which are implicitly public, static and final
 * and are set once when the interface is initialized. Fields initialize in the order written, so
 * each static factory runs at that point and its result becomes the field's value.
 */
package app.crypto.oid;

import app.crypto.asn1.ObjectIdentifier;

public interface ObjectIdentifiers {

    /**
     * Set from createDesAlgorithms, which runs before sha1Algorithms is set.
     */
    ObjectIdentifier desAlgorithms = createDesAlgorithms();
    static ObjectIdentifier createDesAlgorithms() {
        ObjectIdentifier des_cbcEncryption = new ObjectIdentifier("1.3.14.3.2.2");
        ObjectIdentifier des_ecbEncryption = new ObjectIdentifier("1.3.14.3.2.3");
        ObjectIdentifier rsaEncryption     = new ObjectIdentifier("1.3.14.3.2.4");
        ObjectIdentifier md5withRsa        = new ObjectIdentifier("1.3.14.3.2.6");
        ObjectIdentifier sha1              = new ObjectIdentifier("1.3.14.3.2.7");
        return sha1;
    }

    ObjectIdentifier sha1Algorithms = createSha1Algorithms();
    static ObjectIdentifier createSha1Algorithms() {
        ObjectIdentifier sha1withRsa = new ObjectIdentifier("1.3.14.3.2.8");
        ObjectIdentifier sha1withElgamal1 = new ObjectIdentifier("1.3.14.3.2.9");
        ObjectIdentifier sha1withElgamal2 = new ObjectIdentifier("1.3.14.3.2.17");
        ObjectIdentifier sha1withDsa  = new ObjectIdentifier("1.3.14.3.2.26");
        return sha1withDsa;
    }

    ObjectIdentifier dsaWithSha1 = new ObjectIdentifier("1.3.14.3.2.27");

    ObjectIdentifier sha1WithRsa = new ObjectIdentifier("1.3.14.3.2.29");

    /**
     * Always true; it exists so that initialize runs during interface initialization, after the
     * constants above.
     */
    boolean initialized = initialize();
    static boolean initialize() {
        ObjectIdentifier orclPassword = new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }

}
