/*
 * Holds a shared instance with a context, an enabled flag and an AppInfo, and a static helper that
 * reads system memory figures into a JSON object.
 */
package analytics.core;

import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONObject;

public final class DeviceMemory {
   public static final DeviceMemory instance;
   public Context context;
   public boolean enabled;
   public AppInfo appInfo;

   static {
      // The shared instance starts disabled with a fresh AppInfo; its context stays null until
      // assigned elsewhere.
      DeviceMemory memory = new DeviceMemory(0);
      memory.enabled = false;
      memory.appInfo = new AppInfo();
      instance = memory;
   }

   public DeviceMemory() {
   }

   public DeviceMemory(int unused) {
   }

   public static JSONObject getMemoryInfo(Context context) {
      android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
      // Null is returned when the activity service is unavailable, so callers must handle a null
      // result.
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      if (activityManager == null) {
         return null;
      } else {
         activityManager.getMemoryInfo(memoryInfo);
         JSONObject memoryJson = new JSONObject();

         try {
            memoryJson.put("total", memoryInfo.totalMem);
            memoryJson.put("free", memoryInfo.availMem);
            // The boolean is stored as 1 or 0, so a low-memory device gives "low": 1.
            memoryJson.put("low", memoryInfo.lowMemory ? 1 : 0);
         } catch (Exception e) {
         }

         // If a put throws, the object is still returned with whatever keys were added before the
         // failure.
         return memoryJson;
      }
   }
}
