// Stand-in for the sauronsoftware Base64 library it.sauronsoftware.base64.Base64: hands on to
// java.util.Base64 (decoding skips line breaks).
package it.sauronsoftware.base64;

public class Base64 {

    public static byte[] encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encode(bytes);
    }

    public static byte[] decode(byte[] bytes) {
        return java.util.Base64.getMimeDecoder().decode(bytes);
    }
}
