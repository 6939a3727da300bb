/*
 * Static helpers for the mobile carrier and connectivity; getCarrierName never returns null and
 * gives an empty string when no TelephonyManager or name is found.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrolin.alibrary.util.NetworkUtils;

/**
 * 运营商与网络状态
 */
public class CarrierUtil {

    /**
     * 获取运营商名称：中国移动/中国联通/中国电信，无法识别时返回运营商原名
     */
    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        // The SIM code comes first because it names the subscriber's own carrier even when
        // roaming; the network code is used only when the SIM code is empty.
        String operator = telephonyManager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            operator = telephonyManager.getNetworkOperator();
        }
        if (!TextUtils.isEmpty(operator)) {
            // Codes are compared as whole MCC+MNC strings; a code not listed here, such as 46020,
            // falls through to the display-name lookup below.
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                    || operator.equals("46007") || operator.equals("46008")) {
                return "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                return "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return "中国电信";
            }
        }
        // The name lookup prefers the network over the SIM, the reverse of the code lookup order
        // above.
        String name = telephonyManager.getNetworkOperatorName();
        if (TextUtils.isEmpty(name)) {
            name = telephonyManager.getSimOperatorName();
        }
        return name == null ? "" : name;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
