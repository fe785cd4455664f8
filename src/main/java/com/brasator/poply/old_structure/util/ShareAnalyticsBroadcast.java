/*
 * Receives a broadcast and reports which app a share went to, through two analytics calls: one
 * with the app name alone, and one paired with the invite id stored earlier by setInviteId. Each
 * extra of type ComponentName is flattened to a string and mapped to a display name by substring
 * matching against the Keys table, with the Value table supplying the names. When the intent
 * carries no extras, both calls are made with a null app name.
 */
package com.brasator.poply.old_structure.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brasator.poply.common.FirebaseAnalyticsUtils;

public class ShareAnalyticsBroadcast extends BroadcastReceiver
{
    /**
     * Static, so one value is shared by every receiver instance. It stays empty until setInviteId
     * is called and then keeps the last value set.
     */
    private static String eventId = "";
    public static void setInviteId(String val)
    {
        eventId = val;
    }

    private static final String TAG = "ShareAnalyticsBroadcast";

    /**
     * Public no-argument constructor, which Android needs in order to create a receiver declared
     * in the manifest.
     */
    public ShareAnalyticsBroadcast()
    {

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "[onReceive]");
        if (intent != null && intent.getExtras() != null && intent.getExtras().keySet() != null)
        {
            // Every ComponentName extra produces its own pair of analytics calls; extras of other
            // types are only logged.
            for (String key : intent.getExtras().keySet())
            {
                Log.d(TAG, " " + intent.getExtras().get(key));
                if (intent.getExtras().get(key) instanceof ComponentName)
                {
                    ComponentName cn = (ComponentName) intent.getExtras().get(key);
                    FirebaseAnalyticsUtils.shareMagicLink(getAppName(cn.flattenToString()));
                    FirebaseAnalyticsUtils.shareMagicLink(eventId,getAppName(cn.flattenToString()));
                }
            }
        }
        else
        {
            Log.d(TAG, "Intent Extras or Keyset null");
            FirebaseAnalyticsUtils.shareMagicLink(null);
            FirebaseAnalyticsUtils.shareMagicLink(eventId,null);
        }
    }

    /**
     * Checks the keys in a fixed order, case-sensitively, and returns the display name of the
     * first match, so the earlier key wins when a string contains two. An unmatched string is
     * returned as is, and an empty one as null.
     */
    private String getAppName(String packName)
    {
        if (TextUtils.isEmpty(packName))
            return null;
        else if (packName.contains(Keys.facebookMessenger))
            return Value.facebookMessenger;
        else if (packName.contains(Keys.facebook))
            return Value.facebook;
        else if (packName.contains(Keys.whatsApp))
            return Value.whatsApp;
        else if (packName.contains(Keys.gmail))
            return Value.gmail;
        else if (packName.contains(Keys.slack))
            return Value.slack;
        else if (packName.contains(Keys.pinterest))
            return Value.pinterest;
        else
            return packName;
    }

    static class Keys
    {
        static String facebookMessenger = "orca";
        static String facebook = "katana";
        static String whatsApp = "whatsapp";
        static String gmail = "Gmail";
        static String slack = "Slack";
        static String pinterest = "pinterest";
    }

    static class Value
    {
        static String facebookMessenger = "Facebook Messenger";
        static String facebook = "Facebook";
        static String whatsApp = "WhatsApp";
        static String gmail = "Gmail";
        static String slack = "Slack";
        static String pinterest = "Pinterest";
    }
}
