/*
 * Implements IPayment on top of the GameInterface billing SDK. init must run first: it sets the
 * context and activity, reads two manifest flags, and parses the asset "payconfig" into config,
 * which buy and both toast helpers read. buy either hands the purchase to Payment.buy_direct or
 * maps the key to a paycode and a repeat flag before billing on the UI thread. The billing result
 * goes to the callback and can show a configured toast.
 */
package com.telrabex.yxjd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.kBOUUZcPUSd.api.IPayment;
import com.kBOUUZcPUSd.api.Payment;
import com.kBOUUZcPUSd.api.PaymentCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class Provider implements IPayment
{
	/**
	 * These are static, so the flags read by any init apply to every instance; the defaults stay
	 * when the manifest has no metadata.
	 */
	private static boolean directPay = false;
	private static boolean exitConfirm = true;
	private Context context;
	private Activity activity;
	private JSONObject config;
	
	private void showSuccessToast()
	{
		final String toast = config.optString("toast", "");
		if (!TextUtils.isEmpty(toast))
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	private void doBilling(final String paycode, final String realkey, final boolean repeat, final String sn, final PaymentCallback callback)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				GameInterface.doBilling(Provider.this.activity, true, repeat, paycode, sn, new GameInterface.IPayCallback()
				{
					@Override
					public void onResult(int status, String s, Object obj)
					{
						Log.d("SdKWrapper", "yxjd_buy result = " + status);
						// Status 1 counts as success and 0, 2, 3 and 10 count as failure; any
						// other status reaches neither the callback nor a toast.
						switch (status)
						{
							case 1:
							{
								Log.d("SdKWrapper", "yxjd_buy success");
								callback.onBuyProductOK(realkey);
								showSuccessToast();
								break;
							}
							case 0:
							case 2:
							case 3:
							case 10:
							{
								Log.d("SdKWrapper", "trans_buy fail. error = " + status + ", reason = " + obj);
								// realkey holds buy's original key, so the callback sees the key
								// the caller asked for and not the configured paycode.
								callback.onBuyProductFailed(realkey, status, obj + "");
								showFailToast();
								break;
							}
						}
					}
				});
			}
		});
	}
	
	private void showFailToast()
	{
		final String toast_fail = config.optString("toast_fail", "");
		if (!TextUtils.isEmpty(toast_fail))
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, toast_fail, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	@Override
	public void buy(String key, String defExtra, final String serial_number, final PaymentCallback callback)
	{
		if (directPay)
		{
			Payment.buy_direct(key, "", serial_number, callback);
		}
		else
		{
			// config entry format: "paycode,repeat"
			String entry = config.optString(key);
			String realkey = key;
			boolean repeat = true;
			if (!TextUtils.isEmpty(entry))
			{
				// An entry "P001,1" gives paycode P001 with repeat true; a second field other than
				// "1" (in any letter case) gives repeat false.
				String[] parts = entry.split(",");
				realkey = parts[0];
				repeat = parts[1].equalsIgnoreCase("1");
			}
			else if (defExtra != null)
			{
				// With no config entry, a defExtra of "0" turns repeat off; any other value, or
				// null, leaves it on.
				repeat = !defExtra.equals("0");
			}
			final String paycode = realkey;
			Log.d("SdKWrapper", "yxjd_buy click paycode = " + paycode + ",repeat=" + repeat);
			String gamecode = config.optString("gamecode");
			// Without a gamecode the billing runs at once; with one, a direct purchase of the
			// gamecode runs first, and the billing follows whether that purchase succeeds or
			// fails.
			if (TextUtils.isEmpty(gamecode))
			{
				doBilling(paycode, key, repeat, serial_number, callback);
			}
			else
			{
				final boolean repeat2 = repeat;
				Payment.buy_direct(gamecode, "", null, new PaymentCallback()
				{
					@Override
					public void onBuyProductFailed(String arg0, int arg1, String arg2)
					{
						// doBilling posts its work to the UI thread itself, so starting it from a
						// plain thread is enough.
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								doBilling(paycode, key, repeat2, serial_number, callback);
							}
						}).start();
					}
					
					@Override
					public void onBuyProductOK(String arg0)
					{
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								doBilling(paycode, key, repeat2, serial_number, callback);
							}
						}).start();
					}
					
					@Override
					public void onProductOrderFail(String arg0, int arg1,
							String arg2)
					{
						
					}
					
					@Override
					public void onProductOrderOK(String arg0)
					{
						
					}
				});
			}
		}
	}
	
	@Override
	public boolean exitGame(final Activity activity)
	{
		// With exitConfirm set, the SDK dialog decides: confirming finishes the activity and kills
		// this process, and cancelling does nothing.
		if (exitConfirm)
		GameInterface.exit(activity, new GameInterface.GameExitCallback() { 
			public void onConfirmExit() { 
			    activity.finish(); 
			    android.os.Process.killProcess(android.os.Process.myPid());
			} 

			public void onCancelExit() { 
			}
		});
		else
		{
			activity.finish(); 
		    android.os.Process.killProcess(android.os.Process.myPid());
		}
		return true;
	}
	
	@Override
	public String getProductData(String arg0)
	{
		return null;
	}
	
	@Override
	public String getProductPrice(String arg0)
	{
		return null;
	}
	
	@Override
	public void init(Context ctx)
	{
		this.context = ctx;
		// A context that is not an Activity leaves activity as it was, null at first, until
		// setCurrentActivity sets it.
		if (ctx instanceof Activity)
			this.activity = (Activity) ctx;
	    GameInterface.initializeApp(activity);
	    try
		{
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData!=null)
			{
				// SDK_CMGAME routes every buy to Payment.buy_direct, and CMGAME_EXIT chooses
				// between the exit dialog and an immediate exit.
				directPay = appInfo.metaData.getBoolean("SDK_CMGAME",false);
				exitConfirm = appInfo.metaData.getBoolean("CMGAME_EXIT",true);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
	    // 读取配置文件
	    try
		{
	    	AssetManager am = context.getAssets();
			InputStream is = am.open("payconfig");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int read;
			do
			{
				if ((read = is.read(buf)) > 0)
				{
					bos.write(buf, 0, read);
				}
			}
			while (read > 0);
			// The bytes are decoded with the platform default charset; a missing asset or invalid
			// JSON is swallowed and leaves config unset.
			String str = new String(bos.toByteArray());
			config = new JSONObject(str);
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void setCurrentActivity(Activity activity)
	{
		this.activity = activity;
	}
	
}
