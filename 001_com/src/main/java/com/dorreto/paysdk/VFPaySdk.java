/*
 * Static launchers that each start one engine flow. Each flow method first calls initialize, which
 * stores a context once and loads the wallet public key from assets into AppConfig. It then resets
 * the shared SDKDataManager singleton, stores the caller's VFPayParam, builds an engine from
 * EngineFactory and starts it with a DefaultEngineContext that carries the listener.
 * Transaction-style flows hold the mutex and use the static running flag: a call returns silently
 * while running is true, sets the flag before starting, and a completion listener clears it.
 * Query-style flows skip the flag and install no completion listener.
 */
package com.dorreto.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.core.AppConfig;
import com.dorreto.paysdk.engine.Engine;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.engine.impl.DefaultEngineContext;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * 支付入口类
 */
public final class VFPaySdk {
	/**
	 * First non-null context passed to initialize (in practice the launching Activity). It is only
	 * assigned while still null, so once set it is never replaced, and readWalletPublicKey uses it
	 * to open the asset.
	 */
	private static Context context;
    /**
     * sync mutex for method
     */
    private static Object mutex = new Object();
    /**
     * Running flag, used to ensure only on engine can run at one process
     */
    public static boolean running;
    
    
    
    /**
     * 设置sdk访问服务器地址
     * @param sdkServerLoc
     */
    public static void setSDKServer(String sdkServerLoc) {
    	// Writes straight into the AppConfig singleton. It needs no context and neither reads nor
    	// changes the running flag.
    	AppConfig.getConfig().setPaySDKServer(sdkServerLoc);
    }
    
    
    /**
     * Routes a recharge by the integer stored under RECHARGE_CHANNEL_KEY. The chosen type is
     * written into param before delegation, so it travels with the param that the chosen flow
     * stores in SDKDataManager.
     */
    public static void VFRecharge(Activity activity, VFPayParam param, Bundle bundle, VFPayListener listener) {
    	// Bundle.getInt returns 0 when the key is absent, so a missing channel selects QPAY; the
    	// bundle itself must be non-null here.
    	int channel = bundle.getInt(RECHARGE_CHANNEL_KEY);
    	// build maps 0 to QPAY and every other value to ONLINE_BANK, e.g. channel 1 or 7 both give
    	// ONLINE_BANK, so one of the two branches below is always taken.
    	VFRechargeTypeEnum rechargeType = VFRechargeTypeEnum.build(channel);
    	param.setRechargeType(rechargeType);
    	if (rechargeType == VFRechargeTypeEnum.QPAY) {
    		VFFastRecharge(activity, param, bundle, listener);
    	} else if (rechargeType == VFRechargeTypeEnum.ONLINE_BANK) {
    		VFOnlineBankRecharge(activity, param, bundle, listener);
    	}
    }
    
    
    /**
     * 快捷充值sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    private static void VFFastRecharge(Activity activity,
            VFPayParam param, Bundle bundle, VFPayListener listener)
    {
    	// Holding the mutex makes the running check and the set to true one step, so two
    	// flag-checking launches on different threads cannot both pass the check.
    	synchronized (mutex) {
    		// initialize runs before the running check, so the context and public key get set up
    		// even when this call then returns early.
    		initialize(activity);

            //支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	// Set before the engine starts and cleared only by the completion listener below.
        	// Until then every flag-checking launcher returns without starting anything and
        	// without calling its listener.
        	running = true;
        	//启动支付引擎:充值
        	//SDKDataManager初始化
        	SDKDataManager.getInstance().cleanup();
        	// cleanup comes first so that the param stored for this request is written after the
        	// reset and is what the engine finds.
        	SDKDataManager.getInstance().setParam(param);
            
            //启动支付引擎:充值
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.RECHARGE.getTradeType());
            // A fresh context object per launch carries this call's activity and listener to the
            // engine, so nothing from an earlier launch is reused.
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                // The completion callback is the only place this flow clears the flag; the result
                // Intent is not read here.
                @Override
                public void onComplete(Intent data) {
        			// After this runs, the next guarded launch can proceed. If the engine never
        			// reports completion, the flag stays true and later guarded launches keep
        			// returning early.
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);	
		}
    }
    
    /**
     * Same lock-and-flag sequence as the quick recharge, but it carries the total balance across
     * the SDKDataManager reset and requests engine code 9 rather than a trade type from
     * VFTradeTypeEnum.
     */
    private static void VFOnlineBankRecharge(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        		
        	// Set while still holding the mutex, before any manager state changes, so a concurrent
        	// guarded call sees it at once.
        	running = true;
        	//启动支付引擎:充值
        	//SDKDataManager初始化
        	String strTotaleBalance = SDKDataManager.getInstance().getTotalBalance();
            SDKDataManager.getInstance().cleanup();
            // The param is stored between the reset and the balance restore, so both the new param
            // and the previous balance are present when the engine starts.
            SDKDataManager.getInstance().setParam(param);
            SDKDataManager.getInstance().setTotalBalance(strTotaleBalance);
            //启动引擎:网关支付充值
            Engine engine = EngineFactory.createEngine(9);
            
            //引擎启动context
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
            
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);  
    	}
    }
    
    /**
     * 提现sdk启动方法
     * @param activity
     * @param param
     * @param listener
     */
    public static void VFWithdraw(Activity activity,
            VFPayParam param, Bundle bundle, VFPayListener listener)
    {
        
    	// Withdrawal uses the same guarded sequence with the WITHDRAW trade type; a call made
    	// while any guarded flow is running returns silently.
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	// The flag is shared by every guarded launcher, so a running withdrawal also blocks
        	// recharge, payment, password and card flows.
        	running = true;
        	//提现 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        	
        	//启动支付引擎:提现
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.WITHDRAW.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
            
            
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
           engine.startEngine(engineContext);
		}
        
    }
    
    
    /**
     * Adding a bank card sets engine type 10 on param and asks the factory for engine 10, so the
     * stored param and the started engine use the same code.
     */
    public static void VFAddBankCard(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);

            //支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;

        	// Written before setParam so the param stored in SDKDataManager already carries the
        	// engine type when the engine reads its data.
        	param.setEngineType(10);
        	//SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
            
            //启动支付引擎:添加银行卡
        	Engine engine = EngineFactory.createEngine(10);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);	
		}
    } 
    
    /**
     * Transfer flow: the engine type 3 is set after cleanup but before setParam, so the stored
     * param carries it, while the engine itself comes from the TRANSFER trade type.
     */
    public static void VFTransfer(Activity activity,
            VFPayParam param, Bundle bundle, VFPayListener listener)
    {
        
    	synchronized (mutex) {
    		initialize(activity);
        	if(running) {
        		return;
        	}
        	// As in every guarded launcher, the flag is raised before the manager reset, so a
        	// second caller waiting on the mutex sees it and returns.
        	running = true;
        	//转账，SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	param.setEngineType(3);
        	SDKDataManager.getInstance().setParam(param);
        	
        	//启动支付引擎:转账
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.TRANSFER.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
            
            
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
           engine.startEngine(engineContext);
		}
        
    }
    
    
    /**
     * 收银台sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    public static void VFPayment(Activity activity,
            VFPayParam param, Bundle bundle, VFPayListener listener)
    {
    	// Checkout flow: besides the param, it stores the caller's Bundle in SDKDataManager before
    	// starting the PAYMENT engine.
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
            running = true;
            
        	//收银台 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        	// Stored after cleanup, so the reset does not wipe it; this puts the caller's Bundle
        	// in SDKDataManager next to the param for this checkout.
        	SDKDataManager.getInstance().setInfoBundle(bundle);

        	//启动支付引擎:收银台
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.PAYMENT.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);
		}

    }
    
    
    /**
     * 校验支付密码sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    public static void VFCheckPayPwd(Activity activity, VFPayParam param, Bundle extraBundle, 
    		VFPayListener listener)
    {
        
    	// Password check uses the CHECKPAYPWD trade type and sets neither engine type nor trade
    	// type on param before storing it.
    	synchronized (mutex) {
    		initialize(activity);
        	//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	// Only the guarded launchers raise this flag, so a query launcher can still run while
        	// a password check is active.
        	running = true;
        	//校验支付密码 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        		
        	//启动支付引擎:校验支付密码
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.CHECKPAYPWD.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
    
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
                
            //启动引擎
            engine.startEngine(engineContext);
		}
        
    }
    
    
    /**
     * 找回支付密码sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    public static void VFFoundPayPwd(Activity activity, VFPayParam param, Bundle extraBundle, 
    		VFPayListener listener)
    {
        
    	// Recovering the pay password follows the same guarded sequence with the FOUNDPAYPWD trade
    	// type, leaving param unchanged before it is stored.
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;
        	//找回支付密码 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        		
        	//启动支付引擎:找回支付密码
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
    
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
                
            //启动引擎
            engine.startEngine(engineContext);
        }
    }
    
    
    /**
     * 修改支付密码sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    public static void VFModifyPayPwd(Activity activity, VFPayParam param, Bundle extraBundle, 
    		VFPayListener listener)
    {
    	// Changing the pay password writes a code into the trade type rather than the engine type,
    	// then requests the engine with that same code.
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;
        	//修改支付密码 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	// Set after cleanup and before setParam, so the stored param carries trade type 11,
        	// matching the engine code 11 requested below.
        	param.setTradeType(11);
        	SDKDataManager.getInstance().setParam(param);
        		
        	//启动支付引擎:修改支付密码
        	Engine engine = EngineFactory.createEngine(11);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
    
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
                
            //启动引擎
            engine.startEngine(engineContext);
		}
        
    }
    
    
    /**
     * 设置支付密码sdk启动方法
     * @param activity	activity object
     * @param param		parameter {@link VFPayParam}
     * @param listener  callback listener {@link VFPayListener}
     */
    public static void VFSetPayPwd(Activity activity, VFPayParam param, Bundle extraBundle, 
    		VFPayListener listener)
    {
    	// Setting the pay password stamps engine type 12 on param and requests engine 12, so both
    	// carry the same code.
    	synchronized (mutex) {
    		initialize(activity);
    		//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	running = true;
        	//设置支付密码 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();	
        	// Must precede setParam for the stored param to hold the engine type; placed after
        	// cleanup so the reset cannot undo it.
        	param.setEngineType(12);
        	SDKDataManager.getInstance().setParam(param);
        		
        	//启动支付引擎:设置支付密码
        	Engine engine = EngineFactory.createEngine(12);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
    
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
                
            //启动引擎
            engine.startEngine(engineContext);	
		}
    }
    
    /**
     * Real-name verification runs as a guarded flow with the AUTHENALNAME trade type and leaves
     * param unchanged before storing it.
     */
    public static void VFRealName(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
        	//支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	// Cleared only by the completion listener below, like every other guarded launcher.
        	running = true;
        	//实名认证 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        	
        	//启动支付引擎:实名认证
        	Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.AUTHENALNAME.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);
            
            
            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
           engine.startEngine(engineContext);
		}
    }
    
    /**
     * Query launcher: it takes the mutex but neither checks nor sets running and installs no
     * completion listener, so it can start while a guarded flow is active and leaves the flag
     * untouched.
     */
    public static void VFMemberAccount(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//查询 SDKDataManager 初始化
            SDKDataManager.getInstance().cleanup();
            // Every query launcher here builds the same QUERY engine, so only the param passed in
            // distinguishes this call from the other query methods.
            SDKDataManager.getInstance().setParam(param);
            //启动引擎:查询
            Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
            //设置nridge监听
            engineContext.setPayListener(listener);
            //启动引擎
            engine.startEngine(engineContext);
		}
    }
    
    /**
     * Member detail query: same unguarded steps as VFMemberAccount, with the QUERY engine and no
     * completion listener.
     */
    public static void VFMemberDetail(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//查询 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
    		//启动引擎:查询
    		Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
    		DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
		}
    }
    
    /**
     * Authentication info query with the same unguarded steps; the mutex only orders it against
     * other launchers running at that moment.
     */
    public static void VFAuthInfoDetail(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//查询 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
			//启动引擎:查询
			Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
			DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
    	}
    }
    
    /**
     * Transaction list query; cleanup still resets the shared manager even if a guarded flow is
     * running, because no flag check happens here.
     */
    public static void VFTransactionList(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//查询 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
			//启动引擎:查询
			Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
			DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
		}
    }
    
    /**
     * Trade detail query with the same unguarded steps and QUERY engine as the other query
     * launchers.
     */
    public static void VFTransactionTradeDetail(Activity activity, VFPayParam param, 
    		Bundle bundle, VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
		//查询 SDKDataManager 初始化
		SDKDataManager.getInstance().cleanup();
		SDKDataManager.getInstance().setParam(param);
		//启动引擎:查询
		Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
		DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
		//设置nridge监听
		engineContext.setPayListener(listener);
		//启动引擎
		engine.startEngine(engineContext);
    	}
    }   
    
    /**
     * Runs the same query steps as the other query launchers but outside the mutex, so it never
     * waits for another launcher that holds the lock.
     */
    public static void VFTransactionDetail(Activity activity, VFPayParam param, 
    		Bundle bundle, VFPayListener listener) {
    	    // Even without the lock, the context and public key are loaded before any manager
    	    // state is touched.
    	    initialize(activity);
    		//查询 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
			//启动引擎:查询
			Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
			DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
    }
    
    /**
     * Card list query: unguarded, with no completion listener, and the QUERY engine chosen by
     * trade type.
     */
    public static void VFQueryMyCardList(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//查询 SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
		    SDKDataManager.getInstance().setParam(param);
		    //启动引擎:查询
		    Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
		    DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
		    //设置nridge监听
		    engineContext.setPayListener(listener);
		    //启动引擎
		    engine.startEngine(engineContext);
		}
    }
    
    /**
     * Unbinding a bank card sets both trade type and engine type to 8 on param and requests engine
     * 8, so all three codes agree.
     */
    public static void VFUnBundBankCard(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
		synchronized (mutex) {
			initialize(activity);

            //支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;

        	// Both codes are written after the running check but before cleanup. This still works
        	// because they live on param, not in the manager, and param is stored after the reset.
        	param.setTradeType(8);
        	param.setEngineType(8);
        	//SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
            
            //启动支付引擎:解绑银行卡
        	Engine engine = EngineFactory.createEngine(8);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);	
		}
    }
    
    /**
     * Binding a mobile number sets engine type 13 on param and requests engine 13 under the usual
     * guarded sequence.
     */
    public static void VFBindMobile(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);

            //支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;
        	// Stamped on param before the reset and the store, so SDKDataManager ends up holding a
        	// param with engine type 13.
        	param.setEngineType(13);
        	//SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
            
            //启动支付引擎:绑定手机
        	Engine engine = EngineFactory.createEngine(13);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);	
		}
    }
    
    /**
     * Credit card info query: unguarded, with no completion listener, using the shared QUERY
     * engine.
     */
    public static void VFCreditInfo(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//信用卡信息 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
			//启动引擎:查询
			Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
			DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
    	}
    }
    
    /**
     * Credit card detail query with the same unguarded steps; only the param tells it apart from
     * the other queries.
     */
    public static void VFCreditDetail(Activity activity, VFPayParam param, Bundle bundle,
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);
    		//信用卡信息 SDKDataManager 初始化
    		SDKDataManager.getInstance().cleanup();
    		SDKDataManager.getInstance().setParam(param);
			//启动引擎:查询
			Engine engine = EngineFactory.createEngine(VFTradeTypeEnum.QUERY.getTradeType());
			DefaultEngineContext engineContext = new DefaultEngineContext(activity);   
    		//设置nridge监听
    		engineContext.setPayListener(listener);
    		//启动引擎
    		engine.startEngine(engineContext);
    	}
    }
    
    /**
     * Credit card repayment is guarded like a payment and, like VFPayment, also stores the
     * caller's Bundle; the engine is requested by the literal code 14.
     */
    public static void VFCreditPayback(Activity activity, VFPayParam param, Bundle bundle, 
    		VFPayListener listener) {
    	synchronized (mutex) {
    		initialize(activity);

            //支付引擎已经运行,取消启动支付引擎
        	if(running)
        		return;
        	
        	running = true;
        	//SDKDataManager 初始化
        	SDKDataManager.getInstance().cleanup();
        	SDKDataManager.getInstance().setParam(param);
        	// Stored after cleanup so the reset does not drop it, making the caller's Bundle
        	// available in SDKDataManager beside the param.
        	SDKDataManager.getInstance().setInfoBundle(bundle);
            
            //启动支付引擎:信用卡还款
        	Engine engine = EngineFactory.createEngine(14);
            DefaultEngineContext engineContext = new DefaultEngineContext(activity);

            //设置nridge监听
            engineContext.setPayListener(listener);
            //设置run标志
            engineContext.setCompleteListener(new EngineContext.EngineCompleteListener() {
                @Override
                public void onComplete(Intent data) {
        			running = false;
                }
            });
            
            //启动引擎
            engine.startEngine(engineContext);	
		}
    }

    
    /**
     * Only the first call with a non-null context stores it and reads the key; later calls, even
     * with a different activity, change nothing. A null argument is ignored, so the key stays
     * unloaded until some call passes a real context.
     */
    public static void initialize(Context cxt) {
        if(cxt != null && context == null) {
            context = cxt;
            // context is assigned before the read. If the read throws IllegalStateException,
            // context stays set, so later calls skip this branch and do not retry.
            readWalletPublicKey();
        }
        
    }
    
    /** 钱包公钥文件路径 */
    private final static String PUBLIC_KEY_FILE_PATH = "rsa_public_key.pem";
    /**
     * 读取钱包公钥
     */
	private static void readWalletPublicKey(){
        String publicKey;
        BufferedReader br = null;
        try {
            
            // Opens the PEM file from the app's assets through the stored context; a missing file
            // or read error lands in the catch and becomes IllegalStateException.
            InputStream in = context.getAssets().open(PUBLIC_KEY_FILE_PATH);
            br = new BufferedReader(new InputStreamReader(in));
            StringWriter sw = new StringWriter();
            String readLine;
            while((readLine = br.readLine()) != null ){
                // PEM armour lines are skipped, so only the base64 body remains; e.g. a file of a
                // BEGIN line, two body lines and an END line yields the two body lines.
                if (readLine.startsWith("-----BEGIN") || readLine.startsWith("-----END")) {
                    continue;
                }
                // readLine already drops line terminators, so the body lines are joined into one
                // string with no separators.
                sw.write(readLine);
            }
            // The replace calls strip any line-break characters still left in the text, giving one
            // unbroken key string that is stored in AppConfig.
            publicKey = sw.toString().replace("\n", "").replace("\r", "").replace("\r\n", "");
            AppConfig.getConfig().setCompanyPublicKey(publicKey);
            Logger.d("publicKey: " + publicKey);
        } catch (Exception e) {
            //读钱包公钥失败，初始化失败
            throw new IllegalStateException("vfpaysdk not init");
        } finally {
            // Closing the reader also closes the asset stream it wraps. A close failure is
            // ignored, so it cannot mask the result of the read.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        
    }
    
    /**
     * Bundle key that VFRecharge reads with getInt to pick the recharge channel; it is a public
     * static non-final field.
     */
    public static String RECHARGE_CHANNEL_KEY = "recharge_channel";
}
