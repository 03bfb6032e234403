package com.solnorix.android;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnorix.android.activity.HomeActivity;
import com.solnorix.android.activity.LoginActivity;
import com.solnorix.android.osgiservice.ConfigurationServiceImpl;
import com.solnorix.android.osgiservice.HostLoginServiceImpl;
import com.solnorix.cache.PictureLoader;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.proxy.a.ProxyConfig;
import com.solnorix.commons.proxy.b.ProxyManager;
import com.solnorix.commons.utils.HostProvider;
import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostLoginService;

import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.BundleContext;

/**
 * 商户客户端的程序入口：首页为HomeActivity，登录页为LoginActivity。
 * <p>After the common start-up it loads the key configuration (which feeds the DES keys of the
 * request protocol), lets the hosts follow the proxy manager and sets up the picture loader.</p>
 */
public class MerchantApplication extends BelteTiaApplication {

    /** The plug-in framework this host runs: the wallet plug-in starts in it and finds the host's services. */
    private FrameworkInstance framework;

    @Override
    public Class getHomeActivityClass() {
        return HomeActivity.class;
    }

    @Override
    public Class getLoginActivityClass() {
        return LoginActivity.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ProxyConfig.parseConfig(ProxyConfig.loadConfig(this));
        HostProvider.setProxyConfig(ProxyManager.getInstance());
        PictureLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this),
                new HashCodeFileNameGenerator());
        framework = FrameworkFactory.getInstance().start(this);
        BundleContext context = framework.getSystemBundleContext();
        context.registerService(ConfigurationService.class, new ConfigurationServiceImpl(), null);
        context.registerService(HostLoginService.class, new HostLoginServiceImpl(), null);
    }

    public FrameworkInstance getFramework() {
        return framework;
    }
}
