/*
 * A Flutter activity that registers an installer plugin and a method channel in
 * configureFlutterEngine. On creation it turns on Umeng debug flags through reflection, resolves
 * the app key and channel, and runs the Umeng start steps. It hands the data URI of the launching
 * intent, and of each later intent, to MobclickLink with a LinkListener.
 */
package com.example.football

import A0.LinkListener
import B0.LinkCallHandler
import D2.c_2
import E2.b_2
import O2.a_2
import app.installer.AppInstallerPlugin
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.umeng.umlink.MobclickLink
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationTargetException
import app.message.C_2
import app.message.N_2

class MainActivity : FlutterActivity() {
    val channelName = "football/umeng_link"
    /**
     * lateinit: it is assigned only in configureFlutterEngine, and reading it before that throws.
     */
    lateinit var channel: MethodChannel

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(AppInstallerPlugin())
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName)
        channel.setMethodCallHandler(LinkCallHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on debug output of the Umeng modules that are present, looked up by reflection.
        try {
            // c_2.a also gates the error logging in the catches below and in b_2.b.
            c_2.a = true
            a_2.e = true
            try {
                // Each module is looked up by name, so a module that is not linked only skips its
                // block through ClassNotFoundException.
                val pushAgentClass = Class.forName("com.umeng.message.PushAgent")
                val pushAgentCtor = try {
                    pushAgentClass.getDeclaredConstructor()
                } catch (_: NoSuchMethodException) {
                    null
                }
                // The instance is built through a no-argument constructor made accessible. Any
                // construction failure gives null, and setDebugMode is then skipped.
                val pushAgent = pushAgentCtor?.let { ctor ->
                    ctor.isAccessible = true
                    try {
                        ctor.newInstance()
                    } catch (_: IllegalArgumentException) {
                        null
                    } catch (_: InstantiationException) {
                        null
                    } catch (_: IllegalAccessException) {
                        null
                    } catch (_: InvocationTargetException) {
                        null
                    }
                }
                val setDebugModeMethod = try {
                    pushAgentClass.getDeclaredMethod("setDebugMode", java.lang.Boolean.TYPE)
                } catch (_: NoSuchMethodException) {
                    null
                }
                if (setDebugModeMethod != null) {
                    setDebugModeMethod.isAccessible = true
                }
                // Both are required because setDebugMode is called on an instance; failures of the
                // call itself are ignored.
                if (setDebugModeMethod != null && pushAgent != null) {
                    try {
                        setDebugModeMethod.invoke(pushAgent, true)
                    } catch (_: IllegalArgumentException) {
                    } catch (_: IllegalAccessException) {
                    } catch (_: InvocationTargetException) {
                    }
                }
            } catch (e: ClassNotFoundException) {
            }
            try {
                val configClass = Class.forName("com.umeng.socialize.Config")
                val debugField = configClass.getField("DEBUG")
                // Indexed assignment calls Field.set("DEBUG", true). For a static field the first
                // argument is ignored, and any failure falls to the catch below.
                debugField["DEBUG"] = true
            } catch (e: Exception) {
            }
            try {
                val umCrashClass = Class.forName("com.umeng.umcrash.UMCrash")
                val setDebugMethod = try {
                    umCrashClass.getDeclaredMethod("setDebug", java.lang.Boolean.TYPE)
                } catch (_: NoSuchMethodException) {
                    null
                }
                if (setDebugMethod != null) {
                    setDebugMethod.isAccessible = true
                }
                if (setDebugMethod != null) {
                    try {
                        // The null receiver calls setDebug as a static method.
                        setDebugMethod.invoke(null, true)
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IllegalAccessException) {
                    } catch (e: InvocationTargetException) {
                    }
                }
            } catch (e: ClassNotFoundException) {
            }
        } catch (e: Exception) {
            // Both outer catches log only when c_2.a is true.
            if (c_2.a) Log.e("UMConfigure", "set log enabled e is $e")
        } catch (e: Throwable) {
            if (c_2.a) Log.e("UMConfigure", "set log enabled e is $e")
        }

        val initAppKey = "YOUR_UMENG_APPKEY"
        val initChannel = "Android"
        val context = applicationContext
        // Falls back to the manifest meta-data when no app key is set in code.
        val umAppKey = if (TextUtils.isEmpty(initAppKey)) {
            try {
                val applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // Unlike the channel branch, this one has no null check on metaData. A missing
                // bundle or key throws or yields null, and either way the app key is null.
                applicationInfo.metaData.getString("UMENG_APPKEY")?.trim()
            } catch (e: Throwable) {
                null
            }
        } else {
            initAppKey
        }
        val channel = if (TextUtils.isEmpty(initChannel)) {
            try {
                val applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                applicationInfo.metaData?.get("UMENG_CHANNEL")?.toString()?.trim()
            } catch (e: Throwable) {
                null
            }
        } else {
            initChannel
        }
        // An empty or null channel becomes "Unknown"; for example, absent meta-data gives null and
        // then "Unknown".
        val resolvedChannel = if (TextUtils.isEmpty(channel)) "Unknown" else channel
        // Without an app key, none of the start steps run.
        if (!TextUtils.isEmpty(umAppKey)) {
            c_2.c = umAppKey
            c_2.d = resolvedChannel
            N_2.C(context)
            C_2.a(context)
            // b_2.b runs only when c_2.a(context) is false. It sets its started flag under the
            // c_2.b lock, so repeated onCreate calls log the start once per process.
            if (!c_2.a(context)) {
                b_2.b(context)
            }
            synchronized(c_2.b) {
            }
        }

        intent?.let {
            // The data URI of the launching intent is passed here; a null URI is passed as it is.
            MobclickLink.handleUMLinkURI(this, it.data, LinkListener(this))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this intent, the same one whose URI goes to
        // MobclickLink.
        setIntent(intent)
        MobclickLink.handleUMLinkURI(this, intent.data, LinkListener(this))
    }
}
