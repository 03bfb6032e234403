/*
 * Mutable holder for the parsed key configuration; -1 and empty strings are the starting values
 * and also what parsing leaves when a key is absent.
 */
package com.solnorix.commons.encypt;

class DESKeyInfo {
    public int sidOfNoSession = -1;
    public String tokenOfNoSession = "";
    public String publicKey = "";
    public String downloadHostsKey = "";

    public String ssoPublicKey = "";
    public String ssoTokenOfNoSession = "";
    public int ssoSidOfNoSession = -1;

    public String uomsPublicKey = "";
    public String uomsTokenOfNoSession = "";
    public int uomsSidOfNoSession = -1;
}
