package com.zennenia.util;

/**
 * 應用程式內購買的輔助工具, 這裡只有{@link IabResult}用到的回應碼說明
 */
public class IabHelper {
	/**
	 * Play Billing的回應碼0到8的說明, 依回應碼排列
	 */
	private static final String[] RESPONSE_DESC = {
			"0:OK",
			"1:User Canceled",
			"2:Service Unavailable",
			"3:Billing Unavailable",
			"4:Item unavailable",
			"5:Developer Error",
			"6:Error",
			"7:Item Already Owned",
			"8:Item not owned"};

	/**
	 * 取得回應碼的文字說明<br>
	 * Returns a short text describing a billing response code
	 *
	 * @param code
	 *            回應碼<br>
	 *            The response code
	 * @return 說明文字, 不認得的回應碼會寫出該碼<br>
	 *         The description; an unknown code is named in it
	 */
	public static String getResponseDesc(int code) {
		if (code >= 0 && code < RESPONSE_DESC.length)
			return RESPONSE_DESC[code];
		return code + ":Unknown response code";
	}
}
