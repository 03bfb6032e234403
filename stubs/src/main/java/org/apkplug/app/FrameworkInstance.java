// Stand-in for the Android plug-in framework's running instance (org.apkplug.app.FrameworkInstance):
// holds the service registry in memory and hands out the BundleContext that host and plug-in share,
// so services the host registers are found by the plug-in's OSGIServiceAgent.
package org.apkplug.app;

import android.content.Context;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every registered service in one in-memory list, guarded by the list's own lock. Both
 * registerService overloads go through register, which checks the object's type, copies the
 * properties and adds objectClass and service.id. Lookups scan that list against an optional
 * parsed filter.
 */
public class FrameworkInstance {

    private final Context hostContext;
    private final List<Registration<?>> registry = new ArrayList<Registration<?>>();
    private final BundleContext systemContext = new SystemBundleContext();
    private long nextServiceId = 1;

    FrameworkInstance(Context hostContext) {
        this.hostContext = hostContext;
    }

    public BundleContext getSystemBundleContext() {
        return systemContext;
    }

    private class SystemBundleContext implements BundleContext {

        @Override
        public Context getAndroidContext() {
            return hostContext;
        }

        @Override
        public ServiceRegistration<?> registerService(String clazz, Object service, Dictionary<String, ?> properties) {
            return register(clazz, service, properties);
        }

        @Override
        public <S> ServiceRegistration<S> registerService(Class<S> clazz, S service, Dictionary<String, ?> properties) {
            return register(clazz.getName(), service, properties);
        }

        @Override
        public ServiceReference<?>[] getServiceReferences(String clazz, String filter) throws InvalidSyntaxException {
            Filter parsed = filter == null ? null : Filter.parse(filter);
            List<Registration<?>> found = new ArrayList<Registration<?>>();
            synchronized (registry) {
                for (Registration<?> r : registry) {
                    if ((clazz == null || clazz.equals(r.properties.get(OBJECTCLASS)))
                            && (parsed == null || parsed.matches(r.properties))) {
                        found.add(r);
                    }
                }
            }
            if (found.isEmpty()) {
                return null;
            }
            Collections.sort(found, new Comparator<Registration<?>>() {
                @Override
                public int compare(Registration<?> a, Registration<?> b) {
                    if (a.ranking() != b.ranking()) {
                        return a.ranking() > b.ranking() ? -1 : 1;
                    }
                    return Long.compare(a.id, b.id);
                }
            });
            return found.toArray(new ServiceReference<?>[found.size()]);
        }

        @Override
        public <S> S getService(ServiceReference<S> reference) {
            Registration<S> r = (Registration<S>) reference;
            synchronized (registry) {
                return registry.contains(r) ? r.service : null;
            }
        }
    }

    static final String OBJECTCLASS = "objectClass";
    static final String SERVICE_ID = "service.id";
    static final String SERVICE_RANKING = "service.ranking";

    private <S> Registration<S> register(String clazz, Object service, Dictionary<String, ?> properties) {
        if (clazz == null || service == null) {
            throw new IllegalArgumentException("class name and service must not be null");
        }
        if (!isA(service.getClass(), clazz)) {
            throw new IllegalArgumentException(service.getClass().getName() + " is not a " + clazz);
        }
        synchronized (registry) {
            Registration<S> r = new Registration<S>(nextServiceId++, (S) service);
            if (properties != null) {
                for (Enumeration<String> keys = properties.keys(); keys.hasMoreElements(); ) {
                    String key = keys.nextElement();
                    r.properties.put(key, properties.get(key));
                }
            }
            r.properties.put(OBJECTCLASS, clazz);
            r.properties.put(SERVICE_ID, r.id);
            registry.add(r);
            return r;
        }
    }

    private static boolean isA(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
            for (Class<?> i : c.getInterfaces()) {
                if (isA(i, name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private class Registration<S> implements ServiceReference<S>, ServiceRegistration<S> {
        final long id;
        final S service;
        final Map<String, Object> properties = new HashMap<String, Object>();

        Registration(long id, S service) {
            this.id = id;
            this.service = service;
        }

        int ranking() {
            Object r = properties.get(SERVICE_RANKING);
            return r instanceof Integer ? (Integer) r : 0;
        }

        @Override
        public Object getProperty(String key) {
            return properties.get(key);
        }

        @Override
        public ServiceReference<S> getReference() {
            return this;
        }

        @Override
        public void unregister() {
            synchronized (registry) {
                if (!registry.remove(this)) {
                    throw new IllegalStateException("service already unregistered");
                }
            }
        }
    }

    /** The part of the LDAP filter syntax services are looked up with: (key=value), value "*" for
     *  presence, and (&(...)(...)) for all of several. */
    private static class Filter {
        final String key;
        final String value;
        final List<Filter> all;

        private Filter(String key, String value, List<Filter> all) {
            this.key = key;
            this.value = value;
            this.all = all;
        }

        static Filter parse(String text) throws InvalidSyntaxException {
            int[] pos = {0};
            Filter f = parse(text.trim(), pos);
            if (pos[0] != text.trim().length()) {
                throw new InvalidSyntaxException("trailing characters", text);
            }
            return f;
        }

        /**
         * Only (key=value), presence with "*" and & are read here. Real OSGi filters also take |,
         * !, comparisons, substrings and escapes, which this parser rejects or reads wrongly.
         */
        private static Filter parse(String s, int[] pos) throws InvalidSyntaxException {
            if (pos[0] >= s.length() || s.charAt(pos[0]) != '(') {
                throw new InvalidSyntaxException("'(' expected", s);
            }
            pos[0]++;
            if (pos[0] < s.length() && s.charAt(pos[0]) == '&') {
                pos[0]++;
                List<Filter> parts = new ArrayList<Filter>();
                while (pos[0] < s.length() && s.charAt(pos[0]) == '(') {
                    parts.add(parse(s, pos));
                }
                if (parts.isEmpty() || pos[0] >= s.length() || s.charAt(pos[0]) != ')') {
                    throw new InvalidSyntaxException("bad '&' filter", s);
                }
                pos[0]++;
                return new Filter(null, null, parts);
            }
            int close = s.indexOf(')', pos[0]);
            int eq = s.indexOf('=', pos[0]);
            if (close < 0 || eq < 0 || eq > close || eq == pos[0]) {
                throw new InvalidSyntaxException("'(key=value)' expected", s);
            }
            Filter f = new Filter(s.substring(pos[0], eq).trim(), s.substring(eq + 1, close).trim(), null);
            pos[0] = close + 1;
            return f;
        }

        boolean matches(Map<String, Object> properties) {
            if (all != null) {
                for (Filter f : all) {
                    if (!f.matches(properties)) {
                        return false;
                    }
                }
                return true;
            }
            for (Map.Entry<String, Object> e : properties.entrySet()) {
                // OSGi property keys match without regard to case
                if (e.getKey().equalsIgnoreCase(key) && e.getValue() != null) {
                    if ("*".equals(value)) {
                        return true;
                    }
                    // Values are compared as text via String.valueOf, whereas OSGi compares by the
                    // property's type. So (n=01) misses an Integer 1 here, since "1" is not "01".
                    if (e.getValue() instanceof Object[]) {
                        for (Object o : (Object[]) e.getValue()) {
                            if (value.equals(String.valueOf(o))) {
                                return true;
                            }
                        }
                    } else if (value.equals(String.valueOf(e.getValue()))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
