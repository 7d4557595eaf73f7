// Stand-in for the Egame pay SDK (billing): pay logs its request and answers unpaid unless a test has
// called answerPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static boolean paid;

	/** For tests only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
