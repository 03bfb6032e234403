/*
 * Back-end stand-in for the apps' servers: the merchant app's key config, read from the same
 * resource the app ships (002_com's res/values/hosts.xml, string platform_config_info), never a
 * second copy. The app decrypts that string with DESUtils.getKey(context), its package name, and
 * reads the key sets from the JSON: the default set (PUBLIC_KEY, TOKEN_OF_NO_SESSION,
 * TOKEN_OF_NO_SID), the SSO set and the UOMS set (UOMS falls back on SSO, SSO's no-session id on
 * the default one), as DESKeyInfoManager does.
 * The file is found through the system property backend.hosts, else under the working directory
 * or one of its parents as 002_com/src/main/res/values/hosts.xml or src/main/res/values/hosts.xml.
 */
package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class KeyConfig {

    /** One key set: the public key, and the id and token a request uses before it has a session. */
    public static final class KeySet {
        public final String name;
        public final String publicKey;
        public final String noSessionToken;
        public final long noSessionId;

        KeySet(String name, String publicKey, String noSessionToken, long noSessionId) {
            this.name = name;
            this.publicKey = publicKey;
            this.noSessionToken = noSessionToken;
            this.noSessionId = noSessionId;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final String HOSTS_PROPERTY = "backend.hosts";
    private static final String HOSTS_PATH = "src/main/res/values/hosts.xml";
    private static final String APP_DIR = "002_com";

    private static volatile KeyConfig instance;

    private final Map<String, String> strings;
    private final String packageName;
    public final KeySet defaultKeys;
    public final KeySet ssoKeys;
    public final KeySet uomsKeys;
    public final String downloadHostsKey;

    private KeyConfig(Map<String, String> strings, String packageName) {
        this.strings = strings;
        this.packageName = packageName;
        String blob = strings.get("platform_config_info");
        if (blob == null) {
            throw new IllegalStateException("hosts.xml holds no platform_config_info");
        }
        String json = Des.decrypt(blob, packageName);
        if (json == null) {
            throw new IllegalStateException("platform_config_info does not decrypt with the key of " + packageName);
        }
        Map<String, Object> o = Json.parseObject(json);
        long sid = Json.num(o, "TOKEN_OF_NO_SID", -1);
        defaultKeys = new KeySet("default", Json.str(o, "PUBLIC_KEY", ""), Json.str(o, "TOKEN_OF_NO_SESSION", ""), sid);
        String ssoPublic = Json.str(o, "SSO_PUBLIC_KEY", "");
        String ssoToken = Json.str(o, "SSO_TOKEN_OF_NO_SESSION", "");
        long ssoSid = Json.num(o, "SSO_SID_OF_NO_SESSION", sid);
        ssoKeys = new KeySet("SSO", ssoPublic, ssoToken, ssoSid);
        uomsKeys = new KeySet("UOMS", Json.str(o, "UOMS_PUBLIC_KEY", ssoPublic),
                Json.str(o, "UOMS_TOKEN_OF_NO_SESSION", ssoToken), Json.num(o, "UOMS_SID_OF_NO_SESSION", ssoSid));
        downloadHostsKey = Json.str(o, "DOWNLOAD_HOSTS_KEY", "");
    }

    public static KeyConfig get() {
        if (instance == null) {
            synchronized (KeyConfig.class) {
                if (instance == null) {
                    instance = load(findHostsFile());
                }
            }
        }
        return instance;
    }

    /** Reads the key config from the given hosts.xml (the package name from the manifest beside res/). */
    public static KeyConfig load(File hostsXml) {
        Map<String, String> strings = readStrings(hostsXml);
        File manifest = new File(hostsXml.getAbsoluteFile().getParentFile().getParentFile().getParentFile(),
                "AndroidManifest.xml");
        return new KeyConfig(strings, readPackage(manifest));
    }

    /** The key sets in the order a request's cipher is tried. */
    public List<KeySet> keySets() {
        List<KeySet> sets = new ArrayList<KeySet>();
        sets.add(ssoKeys);
        sets.add(defaultKeys);
        sets.add(uomsKeys);
        return sets;
    }

    /** A string setting of hosts.xml, e.g. release_hosts. */
    public String setting(String name) {
        return strings.get(name);
    }

    public String packageName() {
        return packageName;
    }

    static File findHostsFile() {
        String configured = System.getProperty(HOSTS_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            File f = new File(configured);
            if (f.isFile()) {
                return f;
            }
            throw new IllegalStateException(HOSTS_PROPERTY + " names no file: " + configured);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int up = 0; dir != null && up < 4; up++, dir = dir.getParentFile()) {
            File f = new File(new File(dir, APP_DIR), HOSTS_PATH);
            if (f.isFile()) {
                return f;
            }
            if (dir.getName().equals(APP_DIR) && new File(dir, HOSTS_PATH).isFile()) {
                return new File(dir, HOSTS_PATH);
            }
        }
        // beside the manifest that Robolectric's test config names
        try {
            java.io.InputStream in = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("com/android/tools/test_config.properties");
            if (in != null) {
                java.util.Properties config = new java.util.Properties();
                config.load(in);
                in.close();
                String manifest = config.getProperty("android_merged_manifest");
                File f = manifest == null ? null : new File(new File(manifest).getParentFile(), "res/values/hosts.xml");
                if (f != null && f.isFile()) {
                    return f;
                }
            }
        } catch (java.io.IOException ignored) {
        }
        throw new IllegalStateException("no " + APP_DIR + "/" + HOSTS_PATH + " found from " + System.getProperty("user.dir")
                + "; set -D" + HOSTS_PROPERTY);
    }

    private static Map<String, String> readStrings(File file) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList list = doc.getElementsByTagName("string");
            Map<String, String> map = new LinkedHashMap<String, String>();
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                map.put(e.getAttribute("name"), e.getTextContent().trim());
            }
            return Collections.unmodifiableMap(map);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static String readPackage(File manifest) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest);
            String pkg = doc.getDocumentElement().getAttribute("package");
            if (pkg == null || pkg.isEmpty()) {
                throw new IllegalStateException("no package in " + manifest);
            }
            return pkg;
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + manifest, e);
        }
    }
}
