/*
 * Keeps a list of candidate hosts for each name and picks one at random per call. The constructor
 * fills the pool from an encoded string through loadHosts, and putHosts can add or replace lists
 * later. pickHost returns null when a name is unknown or its list is empty.
 */
package com.solnorix.commons.net;

import android.text.TextUtils;

import com.solnorix.commons.utils.AddressDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HostPool {
    private final Map<String, List<String>> hosts = Collections.synchronizedMap(new HashMap<String, List<String>>());

    public HostPool(String hostInfo) {
        loadHosts(hostInfo);
    }

    /**
     * 生成不小于 minVal 的随机数; minVal 为 0 时结果小于 maxVal.
     *
     * @return 随机数
     */
    private static int randomInt(int minVal, int maxVal) {
        Random random = new Random();
        // With minVal 0, nextInt(maxVal) is already below maxVal + 1, so the modulo leaves it
        // unchanged: for maxVal 3 the result is 0, 1 or 2, a valid list index.
        return random.nextInt(maxVal) % (maxVal - minVal + 1) + minVal;
    }

    public void loadHosts(String hostInfo) {
        if (!TextUtils.isEmpty(hostInfo)) {
            String url = AddressDecoder.decode(hostInfo);
            String[] allApiPairs = url.split(";");
            if (allApiPairs.length > 0) {
                for (int i = 0; i < allApiPairs.length; ++i) {
                    // After decoding, each segment separated by ';' is read as name=host1,host2,
                    // and a later segment with the same name replaces the earlier list.
                    String[] pair = allApiPairs[i].split("=");
                    List<String> hosts = Arrays.asList(pair[1].split(","));
                    putHosts(pair[0], hosts);
                }
            }
        }
    }

    public void putHosts(String name, List<String> hosts) {
        this.hosts.put(name, hosts);
    }

    public String pickHost(String name) {
        String host = null;
        if (hosts.containsKey(name)) {
            List<String> hosts = this.hosts.get(name);
            if (!hosts.isEmpty()) {
                host = hosts.get(randomInt(0, hosts.size()));
            }
        }
        return host;
    }

}
