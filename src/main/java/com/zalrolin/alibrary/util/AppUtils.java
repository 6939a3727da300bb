/*
 * Static Android helpers for reading the Wi-Fi MAC address, reading package version data, checking
 * running services and foreground state, opening the dialer and collapsing the status bar. The MAC
 * lookup is the only chained path. getMacAddress trusts WifiInfo unless it reports the fixed value
 * 02:00:00:00:00:00. In that case it tries the wlan0 network interface, then the wlan0 sysfs file,
 * and it toggles Wi-Fi around the file read. The other methods are independent and keep no state.
 */
package com.zalrolin.alibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.zalrolin.alibrary.log.AppLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class AppUtils
{
    /**
     * Returns the colon-separated MAC of the interface named wlan0. It returns "" when that
     * interface has no hardware address, and null when there is no wlan0 or enumeration throws.
     * getMacAddress takes null as the cue to try the sysfs file.
     */
    private static String getMacAddressFromInterface()
    {
        try
        {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all)
            {
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null)
                {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes)
                {
                    // Each byte becomes two uppercase hex digits plus a colon, so six bytes give
                    // 18 characters, and dropping the trailing colon leaves 17.
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0)
                {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        }
        catch (Exception e)
        {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    public static String getVersionName(Context context)
    {
        // Needs a non-null context whose package is found, since getPackageInfo returns null
        // otherwise and the field read follows directly.
        return getPackageInfo(context).versionName;
    }

    private static String readMacFromSysFile(WifiManager manager) throws Exception
    {
        int wifiState = manager.getWifiState();

        manager.setWifiEnabled(true);
        try
        {
            File fl = new File("/sys/class/net/wlan0/address");
            FileInputStream fin = new FileInputStream(fl);
            String ret = readStream(fin);
            fin.close();
            return ret;
        }
        finally
        {
            // Only a saved state of exactly WIFI_STATE_ENABLED turns Wi-Fi back on; any other
            // saved state, including enabling, leaves it off after the read.
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
            manager.setWifiEnabled(enabled);
        }
    }

    /**
     * Drains a stream as UTF-8 text in 2048-char chunks and closes it; a null stream yields the
     * string "No Contents" rather than null.
     */
    private static String readStream(InputStream in) throws IOException
    {
        String result = "No Contents";
        if (in != null)
        {
            Writer writer = new StringWriter();

            char[] buffer = new char[2048];
            try
            {
                Reader reader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                int n;

                while ((n = reader.read(buffer)) != -1)
                {
                    writer.write(buffer,0,n);
                }
            }
            finally
            {
                in.close();
            }
            result = writer.toString();
        }
        return result;
    }

    public static void dial(Context context, String phoneNumber)
    {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call; NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isServiceRunning(Context mContext, Class<?> className)
    {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; matching is on the full class name, so
        // a same-named class in another package doesn't match.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className.getName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    public static PackageInfo getPackageInfo(Context context)
    {
        // Stays null when context is null or the lookup throws NameNotFoundException, which is
        // only printed.
        PackageInfo pi = null;
        if (context != null)
        {
            try
            {
                PackageManager pm = context.getPackageManager();
                pi = pm.getPackageInfo(context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return pi;
    }

    public static void collapseStatusBar(Context context)
    {
        try
        {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            // The reflected method name depends on the release: up to JELLY_BEAN it is collapse,
            // later it is collapsePanels. Any reflection failure is caught and printed, and the
            // bar stays as it is.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
            {
                collapse = statusBarService.getClass().getMethod("collapse");
            }
            else
            {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Returns true when the app's process is not in the foreground.
    public static boolean isAppInBackground(Context context)
    {
        // A null context, or no process named after the package, also returns false, which reads
        // as foreground.
        if (context != null)
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo ti : tasks)
            {
                if (ti.processName.equals(context.getPackageName()))
                {
                    Log.i(context.getPackageName(),"此appimportace =" + ti.importance + ",context.getClass().getName()=" + context.getClass().getName());
                    // Any importance other than IMPORTANCE_FOREGROUND counts as background, so a
                    // visible but unfocused process returns true.
                    if (ti.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    {
                        AppLog.log("处于后台" + ti.processName);
                        return true;
                    }
                    AppLog.log("处于前台" + ti.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static String getMacAddress(Context context)
    {
        String macAddress = "";
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        // Only the fixed 02:00:00:00:00:00 value triggers the fallbacks; any other value is
        // returned directly, and a null one becomes "".
        if (wi != null && "02:00:00:00:00:00".equals(wi.getMacAddress()))
        {
            try
            {
                macAddress = getMacAddressFromInterface();
                if (macAddress != null)
                {
                    return macAddress;
                }
                else
                {
                    // A null interface result means no wlan0 was found, so the sysfs read is
                    // tried; a "" result is returned as it is.
                    return readMacFromSysFile(wm);
                }
            }
            catch (IOException e)
            {
                // Both catch paths log and then fall through to return the fixed placeholder
                // value.
                macAddress = "02:00:00:00:00:00";
                Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
            }
            catch (Exception e2)
            {
                macAddress = "02:00:00:00:00:00";
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }

        }
        else
        {
            return (wi == null || wi.getMacAddress() == null) ? macAddress : wi.getMacAddress();
        }
        return macAddress;
    }

}
