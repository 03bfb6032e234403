/*
 * Resolves server hosts by category for debug and release builds. A static initializer fills two
 * HostPools from the string resources debug_hosts and release_hosts. If an encrypted file in the
 * app's files directory can be read, both pools are then reloaded from it. Callers ask by
 * HostType, whose constant name is the pool category key. getHosts pairs the release host with an
 * optional proxy host from a ProxyConfig registered through setProxyConfig.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.encypt.DESKeyInfoManager;
import com.solnorix.commons.encypt.DESUtils;
import com.solnorix.commons.net.HostPool;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.util.EncodingUtils;

public class HostProvider {
    /**
     * Constant names are passed through name() as pool category keys, so renaming a constant
     * changes which host entry is looked up.
     */
    public static enum HostType {
        HOST,//接口主机

        SSO,

        ADV,

        FIS,

        ICS,

        LOC,

        PUSH,

        VOIP,

        SPECIAL_LINE,

        BDCS,

        DCS,

        PAY_URL,

        UOMS,

        MTA,

        MNG,

        TRUCK_UOMS
    }

    public interface ProxyConfig {
        boolean isProxyActive();

        String getProxyHost();
    }

    private static ProxyConfig proxyConfig;
    private static final HostPool debugHosts;
    private static final HostPool releaseHosts;

    static {
        // Runs on first use of the class, so ContextHolder and the application context must
        // already be set; a null context here fails class initialization.
        Context c = ContextHolder.getContext();
        debugHosts = readDebugHosts(c);
        releaseHosts = readReleaseHosts(c);

        loadHostFileIfExisted();
    }

    private static HostPool readDebugHosts(Context ctx) {
        // Looked up by resource name at runtime in the context's own package, so the consuming app
        // supplies the host list.
        int hostsId = getDebugHostsResId(ctx);
        String rawHosts = ctx.getResources().getString(hostsId);

        LogUtils.debug("HostProvider", String.format("init debug host %s", rawHosts));

        return new HostPool(rawHosts);

    }

    private static HostPool readReleaseHosts(Context ctx) {
        final int hostsId = getReleaseHostsResId(ctx);
        final String rawHosts = ctx.getResources().getString(hostsId);

        LogUtils.debug("HostProvider", String.format("init release host %s", rawHosts));

        return new HostPool(rawHosts);
    }

    public static String getHost(HostType type, boolean isDebug) {
        String category = type.name();

        return isDebug ? debugHosts.pickHost(category) : releaseHosts.pickHost(category);
    }

    public static void setProxyConfig(ProxyConfig config) {
        proxyConfig = config;
    }

    private static void loadHostFileIfExisted() {
        try {
            String hostFileName = BelteTiaApplication.getAppContext().getFilesDir().getPath()
                + "/" + BelteTiaApplication.getAppContext().getString(ResourceIds.StringRes.host_file_name);
            loadHostFile(hostFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadHostFile(String hostFileName) throws IOException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(hostFileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String str = EncodingUtils.getString(buffer, "UTF-8");
            if (StringUtils.isNotBlank(str)) {
                // The decrypted text holds the release list, then "#", then the debug list. A text
                // without "#" makes hosts[1] throw after releaseHosts has already been reloaded,
                // and the error is only logged.
                String hostInfo = DESUtils.doDecrypt(str, DESKeyInfoManager.getInstance().getDownloadHostsKey());
                String[] hosts = hostInfo.split("#");
                releaseHosts.loadHosts(hosts[0]);
                debugHosts.loadHosts(hosts[1]);
            }
        } catch (Exception e) {
            LogUtils.error(HostProvider.class.getSimpleName(), e.toString());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    public static String[] getHosts(HostType host) {
        String[] result = new String[2];
        // Index 0 always comes from the release pool, whatever the build. Index 1 stays null
        // unless a proxy is active and supplies a non-empty host.
        result[0] = getHost(host, false);
        if (proxyConfig != null && proxyConfig.isProxyActive()) {
            String proxyHost = proxyConfig.getProxyHost();
            LogUtils.debug("HostProvider", "proxy host " + proxyHost);
            if (!TextUtils.isEmpty(proxyHost)) {
                result[1] = proxyHost;
            }
        }
        return result;
    }

    private static int getDebugHostsResId(Context ctx) {
        return ctx.getResources().getIdentifier("debug_hosts",
                "string", ctx.getPackageName());
    }

    private static int getReleaseHostsResId(Context ctx) {
        return ctx.getResources().getIdentifier("release_hosts",
                "string", ctx.getPackageName());
    }
}
