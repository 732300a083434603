/*
 * Coordinates statistics collection through one lazily created instance that owns two handler
 * threads. startTracking resolves the stat id, installs activity lifecycle callbacks once per
 * process, and posts a StatTask to the core thread. scheduleSend posts one delayed StatTask to the
 * analyze thread. The session and event queue built in the constructor are shared state for that
 * later work.
 */
package analytics.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatCore {
   public static StatCore instance;
   public volatile boolean initialized = false;
   public final Handler coreHandler;
   public final StatSession session;
   public final EventQueue eventQueue;
   public StatTask sender;
   public volatile boolean scheduled = false;
   public final Handler analyzeHandler;

   /**
    * Returns the shared instance, creating it under the class lock on first use.
    */
   public static StatCore getInstance() {
      if (instance == null) {
         synchronized(StatCore.class) {
            if (instance == null) {
               instance = new StatCore();
            }
         }
      }

      return instance;
   }

   public StatCore() {
      // The second argument is an Android process priority, where 10 is the background level.
      HandlerThread thread = new HandlerThread("BDStatCore", 10);
      thread.start();
      this.coreHandler = new Handler(thread.getLooper());
      // A new session starts not running and not paused, with zeroed timing stats, no pages and
      // firstStart set to true.
      StatSession newSession = new StatSession(0);
      newSession.running = false;
      new HashMap<>();
      new SessionState();
      newSession.state = new SessionState();
      newSession.paused = false;
      newSession.startTime = 0L;
      SessionStats stats = new SessionStats(0);
      stats.startTime = 0L;
      stats.endTime = 0L;
      stats.pauseTime = 0L;
      stats.resumeTime = 0L;
      stats.duration = 0L;
      stats.count = 0;
      stats.pages = new ArrayList<>();
      stats.lastPage = null;
      newSession.stats = stats;
      newSession.pageCount = 0;
      newSession.eventCount = 0;
      newSession.lastTime = 0L;
      newSession.firstStart = true;
      this.session = newSession;
      this.eventQueue = new EventQueue(5);
      new HashMap<>();
      HandlerThread analyzeThread = new HandlerThread("dataAnalyzeThread");
      analyzeThread.start();
      // This sets the Java thread priority, where 10 is the maximum, separate from the Android
      // priority given to the core thread.
      analyzeThread.setPriority(10);
      this.analyzeHandler = new Handler(analyzeThread.getLooper());
   }

   public final void startTracking(Context context) {
      AppInfo appInfo = (AppInfo) StatManager.getInstance().appInfo;
      // The id is looked up only while unset and then cached on AppInfo, so later calls skip the
      // lookup.
      if (appInfo.statId == null) {
         appInfo.statId = IdProvider.getId(context, "BaiduMobAd_STAT_ID");
      }

      String statId = appInfo.statId;
      // The id is copied to AppConfig only when it is non-empty, the flag is on, and DeviceInfo is
      // not yet initialized.
      if (!TextUtils.isEmpty(statId) && StatFlags.enabled && !DeviceInfo.instance.initialized) {
         AppConfig.instance.statId = statId;
      }

      if (!this.initialized) {
         // Lifecycle callbacks are set up only once per process
         synchronized(LifecycleHolder.class) {
            // The installed flag, checked under the class lock, keeps concurrent first calls from
            // adding the four callbacks twice.
            if (!LifecycleHolder.installed) {
               LifecycleHolder.createCallbacks();
               LifecycleDispatcher dispatcher = LifecycleDispatcher.instance;
               dispatcher.reset();
               dispatcher.addCallback(LifecycleHolder.pageCallback);
               dispatcher.addCallback(LifecycleHolder.sessionCallback);
               dispatcher.addCallback(LifecycleHolder.eventCallback);
               dispatcher.addCallback(LifecycleHolder.traceCallback);
               if (!dispatcher.registered) {
                  dispatcher.callbacks = new LifecycleCallbacksAdapter(dispatcher);
                  try {
                     ((Application) context.getApplicationContext())
                           .registerActivityLifecycleCallbacks(dispatcher.callbacks);
                  } catch (Exception e) {
                     // a context that is not an Application is ignored
                  }
                  // This is set even when registration threw, so registration is never retried.
                  dispatcher.registered = true;
               }
               LifecycleHolder.installed = true;
            }
         }

         // The StatTask runs on the BDStatCore thread, not on the caller's thread.
         this.coreHandler.post(new StatTask(this, context, 1));
      }
   }

   public final void scheduleSend(Context context) {
      StatManager.getInstance();
      // The preference defaults to true, so sending is allowed unless false has been stored.
      boolean enabled = context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getBoolean("bplus", true);
      // The scheduled flag limits this to a single delayed send; nothing here resets it.
      if (enabled && NetworkUtil.getInstance().isAvailable() && !this.scheduled && this.analyzeHandler != null) {
         // sending starts after a delay of 5 seconds
         this.analyzeHandler.postDelayed(new StatTask(this, context, 0), 5000L);
         this.scheduled = true;
      }

   }
}
