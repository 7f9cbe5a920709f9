/*
 * Handles uncaught exceptions in one of two modes chosen by a. Mode 0 passes the throwable to a
 * member of the g held in b. Any other mode treats b as the earlier handler and builds a crash
 * report. The report path turns the throwable's cause chain into exception records and keeps the
 * report only when some stack frame's class name contains one of the app package names from
 * CrashLogUtils. It then adds user, thread, device, OS and app details, appends the report as JSON
 * to the array kept by LogCache and still hands the crash to the earlier handler. CrashLogger's
 * context, packageUuids map and deviceContext are the shared state read and written along the way.
 */
package com.google.firebase.firestore.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import com.payu.crashlogger.CrashLogUtils
import com.payu.crashlogger.CrashLogger
import com.payu.crashlogger.CrashLoggerException
import com.payu.crashlogger.cache.LogCache
import com.payu.crashlogger.request.AppContext
import com.payu.crashlogger.request.AppInfo
import com.payu.crashlogger.request.CrashReport
import com.payu.crashlogger.request.DebugMeta
import com.payu.crashlogger.request.DeviceInfo
import com.payu.crashlogger.request.ExceptionList
import com.payu.crashlogger.request.ExceptionReport
import com.payu.crashlogger.request.OsInfo
import com.payu.crashlogger.request.ReportVersion
import com.payu.crashlogger.request.SdkInfo
import com.payu.crashlogger.request.StackFrame
import com.payu.crashlogger.request.StackTraceReport
import com.payu.crashlogger.request.ThreadInfo
import com.payu.crashlogger.request.ThreadsInfo
import com.payu.crashlogger.request.UserInfo
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.HashSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * What b must be depends on a: with a equal to 0 it must be a g, and with any other value it is
 * the handler to chain to, which may be null. A b of the wrong type for the mode throws
 * ClassCastException when the first crash arrives, not at construction.
 */
class d(@JvmField val b: Any?, @JvmField val a: Int) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        when (a) {
            0 -> {
                // Mode 0 does no reporting of its own; the throwable is forwarded unchanged.
                val holder = b as g
                holder.c.c(throwable)
            }

            else -> {
                // A null b means there is no earlier handler, so each previousHandler call below
                // becomes a no-op.
                val previousHandler = b as Thread.UncaughtExceptionHandler?
                //Logging
                CrashLogUtils.log(thread.name)
                // The walk goes from the thrown exception down through getCause, producing one
                // ExceptionReport per throwable.
                var current: Throwable? = throwable
                // The deque is only appended to, so the outermost throwable comes first: a
                // RuntimeException wrapping an IOException gives [RuntimeException, IOException].
                val baseThrowable = ArrayDeque<ExceptionReport>()
                // Throwable does not override equals, so this set compares by identity and stops a
                // cycle such as A caused by B caused by A after two entries.
                val alreadySeen: MutableSet<Any> = HashSet()
                while (current != null) {
                    // Recursion guard
                    if (!alreadySeen.add(current)) {
                        break
                    }
                    // Stays null for the logger's own exception, so that record gets no thread id.
                    var thisThread: Thread? = null
                    if (current is CrashLoggerException) {
                        // The logger's own exception is reported without details and ends the chain
                        current = null
                    } else {
                        // The id recorded is that of the thread running this handler, not of the
                        // thread argument; they match when the runtime dispatches the crash on the
                        // dying thread.
                        thisThread = Thread.currentThread()
                    }

                    // Build the stacktrace
                    val stacktrace: ArrayList<StackFrame>? = current?.stackTrace?.let {
                        // An empty trace gives null frames rather than an empty list, and so does
                        // the logger's own exception, since current is already null there.
                        if (it.isNotEmpty()) {
                            val stack = ArrayList<StackFrame>()
                            for (element in it) {
                                element?.let {
                                    stack.add(
                                        StackFrame().apply {
                                            // Every frame is marked in-app whatever its package,
                                            // and both module and class hold the full class name,
                                            // such as com.example.ui.MainActivity.
                                            inApp = true
                                            moduleName = it.className
                                            methodName = it.methodName
                                            className = it.className
                                            // Negative line numbers, used for unknown or native
                                            // positions, leave lineNumber unset.
                                            if (it.lineNumber >= 0) {
                                                lineNumber = it.lineNumber
                                            }
                                            isNative = it.isNativeMethod
                                        }
                                    )
                                }
                            }
                            stack
                        } else {
                            null
                        }
                    }

                    //getting Exception Module
                    val javaModule = current?.javaClass?.getPackage()
                    //getting Exception Type
                    val exceptionName = current?.javaClass?.name?.let { name ->
                        if (javaModule != null) {
                            // Strips the package prefix: java.lang.IllegalStateException in
                            // package java.lang becomes IllegalStateException.
                            name.replace(javaModule.name + ".", "")
                        } else {
                            // A class with no Package object keeps its fully qualified name as the
                            // type.
                            name
                        }
                    }
                    // May be null; message is then left unset on the record.
                    val errorMessage = current?.message

                    // Frames stay null for empty traces, so the report carries a trace object with
                    // no frames.
                    val stackTraceReport = StackTraceReport().apply {
                        frames = stacktrace
                    }


                    // Create exception container
                    val report = ExceptionReport().apply {
                        thisThread?.id?.run {
                            threadId = this
                        }
                        this.stackTrace = stackTraceReport
                        type = exceptionName
                        //Adding Package Name for the current package
                        javaModule?.run {
                            packageName = this.name
                        }
                        errorMessage?.run {
                            message = this
                        }
                    }
                    // Appended at the tail, keeping outermost-first order.
                    baseThrowable.add(report)

                    // Shift exception
                    current = current?.cause
                }
                // Copies the deque into a list in the same order, outermost throwable first.
                val exceptionList =
                    ExceptionList(ArrayList<ExceptionReport>(baseThrowable))


                // module, release and uuid on this report are filled from the first frame that
                // matches an app package.
                val crashReport = CrashReport()
                // Decides whether anything is built and saved at all: it becomes true on the first
                // matching frame and never goes back to false.
                var isModuleAvailable = false

                //Check for Module
                for (exceptionReport in exceptionList.exceptions) {
                    // Records with null frames, from empty traces or the logger's own exception,
                    // can never produce a match.
                    exceptionReport.stackTrace?.frames?.let { frames ->
                        for (i in frames.indices) {
                            /**
                             * Check if the frame belongs to one of the app's modules
                             * by matching the package names against the StackFrame module
                             */
                            val frameModule = frames[i].moduleName
                            // packageNames is fetched again for every frame. The check is a
                            // substring test, so the package com.example matches the frame class
                            // com.example.ui.MainActivity; blank package names and blank class
                            // names never match.
                            if (CrashLogUtils.packageNames(CrashLogger.context)
                                    .any {
                                        it.trim().isNotBlank() && frameModule != null
                                                && frameModule.trim().isNotBlank()
                                                && frameModule.contains(it)
                                    }
                            ) {
                                // Matching frames are processed in place, so every matching frame
                                // gets its own packageName even after the report-level fields are
                                // set.
                                isModuleAvailable = true
                                // This class is in a Android Module Directory List so we will log it.

                                // Set information about this group of packages
                                // seperate by packageName
                                frames[i].run {
                                    // frameModule was already required to be non-blank, so
                                    // moduleName is non-null here.
                                    CrashLogUtils.log("Module Name " + moduleName)
                                    //Getting First 3 packages
                                    moduleName?.let { fullName ->
                                        //Adding Package Name
                                        packageName = fullName.split(".").let { parts ->
                                            if (parts.size > 2) {
                                                // Keeps the first three dot-separated parts:
                                                // com.example.ui.MainActivity gives com.example.ui,
                                                // and a.b.C gives a.b.C. A name with two or fewer
                                                // parts gives an empty string.
                                                var basePackage = ""
                                                for (index in 0..2) {
                                                    basePackage += parts[index]
                                                    if (index != 2)
                                                        basePackage += "."
                                                }
                                                basePackage
                                            } else {
                                                ""
                                            }
                                        }
                                    }
                                    // Can be an empty string when the class name had fewer than
                                    // three parts.
                                    val modulePackage = packageName
                                    // Set information about this group of packages
                                    crashReport.run {
                                        // Only the first matching frame sets module and release,
                                        // because release is non-empty afterwards. For example,
                                        // com.example.ui gives release com.example.ui@ followed by
                                        // the hash of com.example.ui.BuildConfig.
                                        if (this.release.isNullOrEmpty()) {
                                            module =
                                                modulePackage
                                            release = modulePackage + "@" + CrashLogUtils.hash(
                                                modulePackage + ".BuildConfig"
                                            )
                                        }
                                    }
                                    // Checking the map first means the hash is computed once per
                                    // distinct package. The map is CrashLogger's shared one, so
                                    // packages seen earlier are skipped here.
                                    if (modulePackage != null && !CrashLogger.packageUuids
                                            .containsKey(modulePackage)
                                    ) {
                                        val uuid = CrashLogUtils.hash(
                                            modulePackage + ".BuildConfig"
                                        )
                                        CrashLogUtils.log("package " + modulePackage + uuid)

                                        //Adding UUID
                                        if (!TextUtils.isEmpty(uuid)) {
                                            CrashLogger.packageUuids.put(modulePackage, uuid)
                                        }
                                    }

                                    //Adding UUID to the CrashReport
                                    if (crashReport.uuid == null) {
                                        crashReport.uuid = run {
                                            try {
                                                // Reads the app's manifest meta-data under a fixed
                                                // prefix followed by the module package.
                                                // Bundle.getString with a default returns "" when
                                                // the key is absent.
                                                val mFilter = CrashLogger.context?.let { context ->
                                                    context.packageManager?.getApplicationInfo(
                                                        context.packageName,
                                                        PackageManager.GET_META_DATA
                                                    )
                                                }?.metaData?.getString("io.sentry.uuid." + modulePackage, "")
                                                mFilter
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                CrashLogUtils.log(e.message.toString())
                                                ""
                                            } catch (e: Exception) {
                                                CrashLogUtils.log(CrashLogUtils::class.java.getCanonicalName() + "Exception " + e.message)
                                                ""
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // A crash whose frames never match an app package yields null here and goes
                // straight to the earlier handler at the end.
                val finalCrashReport = if (isModuleAvailable) {
                    //This is for CrashReport
                    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    val timestamp = simpleDateFormat.format(
                        Timestamp(System.currentTimeMillis())
                    )


                    //This is for UserInfo
                    val userInfo = UserInfo().apply {
                        val androidId = Settings.Secure.getString(
                            CrashLogger.context?.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        // An empty ID and the single fixed value compared here both become null.
                        // Lowercasing first makes that comparison ignore case.
                        deviceId = androidId?.run {
                            if (this.isNotEmpty()) {
                                if (this.lowercase(Locale.ROOT).contentEquals("9774d56d682e549c")) {
                                    null
                                } else {
                                    this
                                }
                            } else {
                                null
                            }
                        }
                    }

                    //This is for ThreadsInfo
                    val threadsInfo = ThreadsInfo().apply {
                        // The crashing thread is taken to be the thread running this handler.
                        val crashingThread = Thread.currentThread()
                        var allThreads = Thread.getAllStackTraces()
                        val threads = allThreads?.let {
                            if (it.isNotEmpty()) {
                                val threads = ArrayList<ThreadInfo>()
                                // Adding the current thread when the snapshot lacks it means
                                // exactly one entry gets current set to true, as long as the
                                // snapshot was non-empty.
                                val crashingThreadWasFound = allThreads.containsKey(crashingThread)
                                if (!crashingThreadWasFound){
                                    //Adding Current Thread
                                    allThreads[crashingThread] = crashingThread.stackTrace
                                }
                                // The stack value is not used; each ThreadInfo records only the
                                // thread's name, priority, id, daemon flag and state.
                                for ((thread , stack ) in allThreads.entries){
                                    val threadInfo = ThreadInfo()
                                    threadInfo.name = thread.name
                                    threadInfo.priority = thread.priority
                                    threadInfo.id = thread.id
                                    threadInfo.daemon = thread.isDaemon
                                    threadInfo.state = thread.state.name
                                    threadInfo.current = thread == crashingThread
                                    // A thread counts as main when its id equals that of the main
                                    // looper's thread.
                                    threadInfo.main =
                                        Looper.getMainLooper().thread.id == thread.id
                                    //Adding ThreadInfo to the threadInfos list
                                    threads.add(threadInfo)
                                }
                                threads
                            } else {
                                // An empty snapshot leaves threads null instead of an empty list.
                                null
                            }
                        }
                        this.threads = threads

                    }

                    //This is for AppContext
                    //OS information
                    CrashLogger.context?.let {

                        val osInfo = run {
                            // Stored as text, for example "33".
                            val sdkVersion = "" + Build.VERSION.SDK_INT
                            val kernelVersion = System.getProperty("os.version") ?: ""
                            //FingerPrint
                            val driverVersion: String = Build.FINGERPRINT
                            // The build fingerprint fills the first OsInfo field, followed by the
                            // kernel version and then the SDK level.
                            OsInfo(driverVersion, kernelVersion, sdkVersion)
                        }

                        // CPU architectures
                        val architectures = ArrayList<String>()
                        // Nothing is added when the os.arch property is absent.
                        System.getProperty("os.arch")?.let { arch ->
                            architectures.add(arch)
                        }

                        // Device information
                        val deviceInfo = DeviceInfo().apply {
                            // Time at which the device booted
                            uptime = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
                            brand = Build.BRAND
                            //Validating Charging
                            val batteryStatus: Intent? = it.registerReceiver(
                                null,
                                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                            )
                            // Registering a null receiver only returns the last sticky battery
                            // broadcast. With no broadcast, status is null; with no plugged extra,
                            // it is -1.
                            val status: Int? = batteryStatus?.getIntExtra(
                                BatteryManager.EXTRA_PLUGGED, -1
                            )
                            // AC, USB and wireless count as charging; null, -1 or any other plug
                            // value counts as not charging.
                            charging = run {
                                val isCharging: Boolean =
                                    status == BatteryManager.BATTERY_PLUGGED_AC ||
                                            status == BatteryManager.BATTERY_PLUGGED_USB ||
                                            status == BatteryManager.BATTERY_PLUGGED_WIRELESS
                                isCharging
                            }
                            // The cast is unchecked, so a missing service would throw here and not
                            // yield null.
                            val connectivity = it.getSystemService(
                                Context.CONNECTIVITY_SERVICE
                            ) as ConnectivityManager
                            //Getting Network information
                            connection = run {
                                // When a network has several transports, cellular wins over Wi-Fi
                                // and Wi-Fi wins over Ethernet. Other transports give "no
                                // internet", and missing capabilities give an empty string.
                                if (connectivity.activeNetwork != null) {
                                    val connectionManagerInfo = connectivity.getNetworkCapabilities(
                                        connectivity.activeNetwork
                                    )
                                    if (connectionManagerInfo != null) {
                                        if (connectionManagerInfo.hasTransport(
                                                NetworkCapabilities.TRANSPORT_CELLULAR
                                            )
                                        ) {
                                            "mobile"
                                        } else if (connectionManagerInfo.hasTransport(
                                                NetworkCapabilities.TRANSPORT_WIFI
                                            )
                                        ) {
                                            "wifi"
                                        } else if (connectionManagerInfo.hasTransport(
                                                NetworkCapabilities.TRANSPORT_ETHERNET
                                            )
                                        ) {
                                            "ethernet"
                                        } else {
                                            "no internet"
                                        }
                                    } else ""
                                } else {
                                    val connectionManagerInfo = connectivity.activeNetworkInfo
                                    connectionManagerInfo?.type
                                    ""
                                }
                            }

                            // Any Throwable from the service lookup or the memory query is
                            // swallowed, and the memory fields below stay unset.
                            val outInfo: ActivityManager.MemoryInfo? = try {
                                val activityManager = it.getSystemService(
                                    Context.ACTIVITY_SERVICE
                                ) as ActivityManager?
                                if (activityManager != null) {
                                    ActivityManager.MemoryInfo().apply {
                                        activityManager.getMemoryInfo(this)
                                    }
                                } else {
                                    null
                                }
                            } catch (ignored: Throwable) {
                                null
                            }
                            // totalMem and availMem are in bytes; lowMemory is the system's
                            // current low-memory flag.
                            outInfo?.let { info ->
                                totalMemory = info.totalMem
                                availableMemory = info.availMem
                                lowMemory = info.lowMemory
                            }

                            val androidId = Settings.Secure.getString(
                                it.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                            // Applies the same rule as the user device id: an empty ID or the
                            // fixed value becomes null.
                            this@apply.deviceId = androidId?.run {
                                if (this.isNotEmpty()) {
                                    if (this.lowercase(Locale.ROOT).contentEquals("9774d56d682e549c")) {
                                        null
                                    } else {
                                        this
                                    }
                                } else {
                                    null
                                }
                            }

                            // The language name is shown in the default locale, for example
                            // "English".
                            language = Locale.getDefault().displayLanguage
                            manufacturer = Build.MANUFACTURER
                            model = Build.MODEL
                            buildId = Build.ID

                            //Get Device Name
                            deviceName = Settings.Global.getString(
                                it.contentResolver, "device_name"
                            )
                        }

                        // These defaults stay in place when the package lookup fails.
                        var packageVersion = "0.0"
                        var versionCode = 0
                        try {
                            //get package name and version name
                            val packageInfo = it.packageManager.getPackageInfo(
                                it.packageName, 0
                            )
                            packageVersion = packageInfo.versionName
                            versionCode = packageInfo.versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }

                        // deviceContext is shared CrashLogger state and is replaced on every
                        // reported crash.
                        CrashLogger.deviceContext = AppContext(
                            AppInfo(
                                versionCode.toString(),
                                it.packageName,
                                packageVersion
                            ),
                            deviceInfo, osInfo
                        )
                    }

                    val debugMeta = DebugMeta().apply {
                        // Holds every package uuid collected so far, including any added while
                        // handling this crash.
                        packageUuids = CrashLogger.packageUuids
                    }



                    // Collects all the parts built above into the report already holding module,
                    // release and uuid.
                    crashReport.apply {
                        this.debugMeta = debugMeta
                        this.threads = threadsInfo
                        this.timestamp = timestamp
                        this.user = userInfo
                        this.exceptions = exceptionList
                        this.appContext = CrashLogger.deviceContext
                        // release is null or empty only if no matching frame set it, which the
                        // isModuleAvailable check rules out.
                        CrashLogUtils.log("Release final " + this.release)
                        this.version = ReportVersion(0).toString()
                        this.platform = "java"
                        this.level = "fatal"
                        // Any exception while building the SDK info is printed, and sdk is then
                        // left unset.
                        try {
                            this.sdk =
                                SdkInfo().apply {
                                    version = "1.1.12"
                                    name = "com.payu.crashlogger"
                                }
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }
                } else {
                    null
                }
                // Saving needs a context; without one the report is dropped and only the earlier
                // handler runs.
                finalCrashReport?.let { report ->
                    CrashLogger.context?.let {
                        // The report is converted before the lock below is taken, so conversion
                        // does not hold the cache.
                        val toJson: JSONObject = CrashLogUtils.toJson(report)
                        // Holding the cache's lock keeps two crashing threads from
                        // interleaving the read and the editor calls.
                        LogCache.getInstance(it)?.let { logCache ->
                            synchronized(logCache) {
                                // The new report is appended to the end of the stored array,
                                // keeping crashes in the order they were saved.
                                val mArrayJSON: JSONArray? = logCache.getLogs()
                                mArrayJSON?.put(toJson)
                                CrashLogUtils.log("SharedPreference After saving JSON Array " + mArrayJSON?.length())
                                // A null array from the cache means nothing is written for this
                                // crash.
                                if (mArrayJSON != null) {
                                    val logs = mArrayJSON.toString()
                                    val editor = logCache.editor
                                    // The whole array, old entries plus this one, replaces the
                                    // stored string under one key, so the stored log grows by one
                                    // entry per saved crash.
                                    editor?.putString("KEY_PAYU_LOGS", logs)
                                    editor?.commit()
                                }
                            }
                        }
                        // After saving, the earlier handler receives the original thread and
                        // throwable, not the report.
                        previousHandler?.uncaughtException(thread, throwable)
                    } ?: previousHandler?.uncaughtException(thread, throwable)
                }
                // Reached with null only when no frame matched an app package, and in that case
                // only the earlier handler runs.
                if (finalCrashReport == null) {
                    //Calling DefaultUncaughtExceptionHandler
                    previousHandler?.uncaughtException(thread, throwable)
                }
            }
        }

    }

}
