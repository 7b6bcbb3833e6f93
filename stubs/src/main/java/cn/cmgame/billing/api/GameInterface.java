/*
 * Stand-in for the cmgame billing SDK, which can't be had here: only the members this project
 * calls. doBilling answers unpaid unless a test's own setPaid(true) makes it answer paid.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface
{
	private static boolean paid;

	public interface IPayCallback
	{
		void onResult(int status, String paycode, Object obj);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	/** Without the SDK there is nothing to set up. */
	public static void initializeApp(Activity activity)
	{
	}

	/** Answers 1 when paid, else 2. */
	public static void doBilling(Activity activity, boolean useSms, boolean repeat, String paycode, String sn, IPayCallback callback)
	{
		callback.onResult(paid ? 1 : 2, paycode, (paid ? "paid " : "unpaid ") + paycode);
	}

	public static void exit(Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity).setMessage("确定退出游戏?")
			.setPositiveButton("退出", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onConfirmExit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onCancelExit();
				}
			})
			.show();
	}
}
