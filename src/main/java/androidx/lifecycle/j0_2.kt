/*
 * Holds one payload, b, under a numeric kind, a, and implements many unrelated interfaces on top
 * of it. Each method casts b to the one type it needs, so only the methods that match the payload
 * chosen at construction can be called; any other method fails with a ClassCastException. The
 * constructors pick the payload: a preferences file for kind 1, a content-info builder from a clip
 * for kind 8, a fixed value for kind 9, and an empty LinkedHashMap for every other kind. The kind
 * also picks the branch taken in get and j. The suspend methods run resolver work on the IO
 * dispatcher, and the companion helpers read cursor columns and map query errors.
 */
package androidx.lifecycle

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.ContentInfo
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.TreeMap
import java.util.concurrent.Executor
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m.x2_2
import org.apache.cordova.engine.SystemWebViewEngine
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import ru.selritix.mobile.R

/**
 * a is the kind tag and b is the payload. Both are read-only and exposed as plain Java fields, so
 * every method works on whatever object b received at construction.
 */
class j0_2(@JvmField val a: Int, @JvmField val b: Any?) :
    f4.i_2, f9.i_2, i3.b_2, x2_2, l0.c_2, m.n_2, f0_2, q5.a_2, v1.n_2 {

    /**
     * Kind 1 opens the private preferences file. The first time a marker file is created in the
     * no-backup directory, it wipes that file if it already holds entries, and the code logs this
     * as an app restore.
     */
    constructor(context: Context) : this(1, context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)) {
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // Once the marker exists, the check is skipped entirely, so the wipe happens at most once
        // until the marker file is deleted.
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already appeared, and in that case
                // nothing is cleared.
                if (file.createNewFile()) {
                    // The emptiness check and the clear each hold the lock on this instance.
                    val empty = synchronized(this) {
                        (b as SharedPreferences).all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // commit writes synchronously, so the cleared state is on disk before the
                        // constructor returns.
                        synchronized(this) {
                            (b as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // The failure is only logged, and the preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Kind 8 holds a content-info builder made from the clip and its source. build, c, f and
     * setExtras all cast b to that builder.
     */
    constructor(data: ClipData, source: Int) : this(8, a2.c_2.i(data, source))

    /**
     * Kind 9 takes the value l6.a_2.e. Every other kind starts with an empty LinkedHashMap, which
     * is the shape that i casts b to when it registers migrations.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            9 -> l6.a_2.e
            else -> LinkedHashMap<Any?, Any?>()
        },
    )

    /**
     * b must be the webview provider factory interface. This method, createWebView and getStatics
     * all delegate to it.
     */
    override fun a(): Array<String> {
        return (b as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Builds a label for a phone number. b is read as a list of maps, and the map at index holds
     * sets of strings that are joined with commas. Example: a map {x: {"Home", "Work"}} gives
     * "Home,Work " followed by the formatted number.
     */
    override fun b(index: Int, number: String): CharSequence? {
        val formatted = PhoneNumberUtils.formatNumber(number)
        val list = this.b as List<*>?
        val map: Map<*, *>? = if (list != null && list.size > index) {
            list[index] as Map<*, *>?
        } else {
            null
        }
        if (map != null && map.isNotEmpty()) {
            val builder = StringBuilder()
            for (entry in map.entries) {
                // Null or empty sets add nothing. Sets from different entries are appended with no
                // separator, so {x: {"A"}, y: {"B"}} gives "AB " before the number.
                val value = entry.value as Set<*>?
                if (value != null && value.isNotEmpty()) {
                    val iterator = value.iterator()
                    builder.append(iterator.next() as String)
                    while (iterator.hasNext()) {
                        builder.append(',')
                        builder.append(iterator.next() as String)
                    }
                }
            }
            // The space is added only when some text was collected, so a map whose sets are all
            // empty yields just the formatted number.
            if (builder.length > 0) {
                builder.append(' ')
            }
            return builder.append(formatted)
        }
        return formatted
    }

    override fun build(): l0.f_2 {
        return l0.f_2(e1_2((b as ContentInfo.Builder).build()))
    }

    /**
     * c, f and setExtras each forward one property to the builder in b through a2.c_2. They affect
     * only builds made after the call.
     */
    override fun c(uri: Uri?) {
        a2.c_2.s(b as ContentInfo.Builder, uri)
    }

    /**
     * The raw object returned by the factory is passed to i9.b_2.b along with the interface class,
     * so the caller gets it typed as WebViewProviderBoundaryInterface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return i9.b_2.b(
            WebViewProviderBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).createWebView(view),
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * b supplies r(algorithm, provider). Providers that are not installed are skipped, and any
     * exception from an installed provider moves on to the next one. Exceptions reach the caller
     * only from the final call with the default provider.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun d(algorithm: String): Any? {
        val factory = this.b as u4.d_2
        // Array order is the priority: the first provider that is installed and succeeds wins.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (name in providerNames) {
            val provider = Security.getProvider(name)
            if (provider != null) {
                providers.add(provider)
            }
        }
        for (provider in providers) {
            try {
                return factory.r(algorithm, provider)
            } catch (e: Exception) {
                // The next provider is tried.
            }
        }
        // None of the preferred providers worked, use the default one.
        return factory.r(algorithm, null)
    }

    override fun f(flags: Int) {
        a2.c_2.r(b as ContentInfo.Builder, flags)
    }

    /**
     * Sends free external storage in kilobytes to the callback held in b. -1 means storage is not
     * mounted, and 0 means StatFs rejected the path. Example: 1,000 free blocks of 4,096 bytes
     * give 4,096,000 bytes, which is 4,000 KB.
     */
    override fun g(array: JSONArray) {
        val freeKb: Long
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val path = Environment.getExternalStorageDirectory().path
            var availableBytes = 0L
            try {
                val fs = StatFs(path)
                val blockSize = fs.blockSize.toLong()
                // blockSize is widened to Long first, so the product is computed in Long
                // arithmetic.
                availableBytes = fs.availableBlocks * blockSize
            } catch (e: IllegalArgumentException) {
            }
            freeKb = availableBytes / 1024L
        } else {
            freeKb = -1L
        }
        (b as c9.d_2).sendPluginResult(c9.o0_2(freeKb))
    }

    /**
     * Kind 5 builds an a4.a_2 from the context inside b, two h1.d_2 values and 16. Any other kind
     * returns the package name of the context supplied by b, and throws if that name is null.
     */
    override fun get(): Any {
        when (a) {
            5 -> {
                val context = (b as j9.h_2).a as Context
                val first = h1.d_2(19)
                val second = h1.d_2(18)
                return a4.a_2(context, first, second, 16)
            }
            else -> {
                val packageName: String? = ((b as f7.a_2).get() as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return packageName
            }
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return i9.b_2.b(
            StaticsBoundaryInterface::class.java,
            (b as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface
    }

    /**
     * b must be the map from the kind constructor. Migrations are keyed by their a value and then
     * their b value, and the TreeMap keeps the b keys sorted. Example: (1,2) and (1,3) give {1:
     * {2, 3}}. A repeated pair replaces the earlier migration after a warning.
     */
    @Suppress("UNCHECKED_CAST")
    fun i(vararg migrations: j1.a_2) {
        for (migration in migrations) {
            val start = migration.a
            val end = migration.b
            val container = this.b as LinkedHashMap<Int, TreeMap<Int, j1.a_2>>
            val map = container.getOrPut(start) { TreeMap() }
            if (map.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + map[end] + " with " + migration)
            }
            map[end] = migration
        }
    }

    /**
     * Kind 12 treats o as a failure flag for the fragment in b, and a false flag does nothing. Any
     * other kind treats o as a new state code for the dialog in b.
     */
    override fun j(o: Any?) {
        when (a) {
            12 -> {
                val failed = o as Boolean
                val fragment = this.b as q.m_2
                if (failed) {
                    if (fragment.i()) {
                        fragment.n(fragment.getString(R.string.fingerprint_not_recognized))
                    }
                    val viewModel = fragment.b
                    // When the view model's flag l is false, the failure is only logged. Otherwise
                    // a q.f_2 task runs on the view model's executor, or on g0.c_2(3) if that
                    // executor is null.
                    if (!viewModel.l) {
                        Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.")
                    } else {
                        val executor: Executor? = viewModel.b
                        (executor ?: g0.c_2(3)).execute(q.f_2(fragment, 0))
                    }
                    val currentViewModel = fragment.b
                    // The e0_2 holder is created on first use and then set to false through
                    // q.s_2.h. This happens on every failure, whether or not the client was
                    // notified.
                    if (currentViewModel.s == null) {
                        currentViewModel.s = e0_2()
                    }
                    q.s_2.h(currentViewModel.s, false)
                }
                return
            }
            else -> {
                val state = o as Int
                val dialog = this.b as q.z
                val handler: Handler = dialog.a
                val resetRunnable: z = dialog.b
                // The pending reset is removed here and reposted after 2,000 ms at the end, so
                // each call restarts the delay instead of queueing a second reset.
                handler.removeCallbacks(resetRunnable)
                if (dialog.f != null) {
                    // The previous state comes from dialog.c.w. The pairs 0→1, 2→1 and 1→3 load
                    // the normal icon, and 1→2 loads the error icon. Any other pair loads nothing,
                    // so both the image and the stored state stay unchanged.
                    val previousState = dialog.c.w
                    val context = dialog.context
                    var drawable: Drawable? = null
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.")
                    } else {
                        var iconRes = R.drawable.fingerprint_dialog_fp_icon
                        if (previousState != 0 || state != 1) {
                            if (previousState == 1 && state == 2) {
                                iconRes = R.drawable.fingerprint_dialog_error
                                drawable = context.getDrawable(iconRes)
                            } else if (previousState == 2 && state == 1 || previousState == 1 && state == 3) {
                                drawable = context.getDrawable(iconRes)
                            }
                        } else {
                            drawable = context.getDrawable(iconRes)
                        }
                    }
                    // Only the 1→2 and 2→1 transitions pass the drawable to q.x_2.a. The stored
                    // state is updated only when a drawable was loaded.
                    if (drawable != null) {
                        dialog.f.setImageDrawable(drawable)
                        if ((previousState != 0 || state != 1) &&
                            (previousState == 1 && state == 2 || previousState == 2 && state == 1)
                        ) {
                            q.x_2.a(drawable)
                        }
                        dialog.c.w = state
                    }
                }
                val helpText: TextView? = dialog.g
                if (helpText != null) {
                    // State 2 colors the help text with d, and every other state uses e, whether
                    // or not the icon changed.
                    helpText.setTextColor(if (state == 2) dialog.d else dialog.e)
                }
                handler.postDelayed(resetRunnable, 2000L)
                return
            }
        }
    }

    fun k() {
        (b as com.getcapacitor.c0_2).h()
    }

    /**
     * l, n, q and s each move their query block onto Dispatchers.IO and return its Result
     * unchanged. n and q build the same z6.c_2 block and differ only in its last argument.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun l(uri: Uri, column: String): Result<Any?> =
        withContext(Dispatchers.IO, m2.j(this, uri, column, null, 1) as suspend CoroutineScope.() -> Result<Any?>)

    @Suppress("UNCHECKED_CAST")
    suspend fun n(uri: Uri): Result<Any?> =
        withContext(Dispatchers.IO, z6.c_2(this, uri, null, 0) as suspend CoroutineScope.() -> Result<Any?>)

    @Suppress("UNCHECKED_CAST")
    suspend fun q(uri: Uri): Result<Any?> =
        withContext(Dispatchers.IO, z6.c_2(this, uri, null, 1) as suspend CoroutineScope.() -> Result<Any?>)

    @Suppress("UNCHECKED_CAST")
    suspend fun s(uri: Uri, metadataOut: b7.a0_2): Result<Any?> =
        withContext(Dispatchers.IO, m2.j(this, uri, metadataOut, null, 2) as suspend CoroutineScope.() -> Result<Any?>)

    override fun setExtras(bundle: Bundle?) {
        a2.c_2.t(b as ContentInfo.Builder, bundle)
    }

    // Serves bundled "www" assets through the first path matcher that accepts the uri.
    @Suppress("UNCHECKED_CAST")
    fun t(uri: Uri): WebResourceResponse? {
        // b must be a list of u1.a_2 matchers, tried in order. null means no matcher both accepted
        // the uri and opened an asset.
        val matchers = this.b as ArrayList<*>
        val size = matchers.size
        var i = 0
        var response: WebResourceResponse? = null
        while (true) {
            response = null
            if (i >= size) {
                return response
            }
            val matcher = matchers[i] as u1.a_2
            i++
            val prefix = matcher.c
            // Only http and https are accepted, and plain http also needs the matcher's flag a.
            // The authority must equal b exactly and the path must start with c. A null handler d
            // also skips the matcher.
            val handler: e9.d_2? =
                if (uri.scheme == "http" && !matcher.a ||
                    uri.scheme != "http" && uri.scheme != "https" ||
                    uri.authority != matcher.b || !uri.path.startsWith(prefix)
                ) {
                    null
                } else {
                    matcher.d
                }
            if (handler == null) {
                continue
            }
            // The prefix is treated as a regular expression and its first match is removed.
            // Example: prefix "/app/" with path "/app/js/main.js" opens www/js/main.js, and an
            // empty remainder opens www/index.html.
            var assetPath: String = uri.path.replaceFirst(Regex(prefix), "")
            val assetLoader = handler.a
            val engine: SystemWebViewEngine = handler.b
            try {
                val pluginManager: c9.n0_2? = assetLoader.a.h
                if (pluginManager != null) {
                    val pathHandlers = ArrayList<Any?>()
                    for (plugin in pluginManager.a.values as Collection<c9.q_2?>) {
                        if (plugin != null) {
                            plugin.getPathHandler()
                        }
                    }
                    val iterator = pathHandlers.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
                if (assetPath.isEmpty()) {
                    assetPath = "index.html"
                }
                // A missing asset makes open throw. The catch below logs the error and the loop
                // moves on to the next matcher.
                val stream: InputStream = engine.a.context.assets.open("www/$assetPath", AssetManager.ACCESS_STREAMING)
                // .js and .mjs files get application/javascript and .wasm files get
                // application/wasm. Other extensions use the platform map, which may return null.
                // A null extension keeps text/html.
                var mimeType: String? = "text/html"
                val extension: String? = MimeTypeMap.getFileExtensionFromUrl(assetPath)
                if (extension != null) {
                    mimeType = if (!assetPath.endsWith(".js") && !assetPath.endsWith(".mjs")) {
                        if (assetPath.endsWith(".wasm")) {
                            "application/wasm"
                        } else {
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        }
                    } else {
                        "application/javascript"
                    }
                }
                response = WebResourceResponse(mimeType, null, stream)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("SystemWebViewClient", e.message!!)
            }
            if (response != null) {
                break
            }
        }
        return response
    }

    /**
     * The helpers keep no state. e needs a j0_2 whose b is a ContentResolver.
     */
    companion object {
        // Size from the "_size" column, falling back to the asset descriptor length.
        @JvmStatic
        @Throws(IOException::class)
        fun e(helper: j0_2, cursor: Cursor, uri: Uri): Long {
            val columnIndex = cursor.getColumnIndex("_size")
            val sizeFromColumn: Long? = if (columnIndex >= 0) {
                // The value is read as text and then parsed, so a column that holds digits works
                // whether it is stored as an integer or as a string.
                cursor.getString(columnIndex)?.toLongOrNull()
            } else {
                null
            }
            // A "_size" value that is missing, null or not a number falls through to the
            // descriptor length. If the resolver returns no descriptor, the result is 0.
            if (sizeFromColumn != null) {
                return sizeFromColumn
            }
            // use closes the descriptor after its length is read. A descriptor that reports an
            // unknown length returns -1, which is passed through as is.
            val length: Long? = (helper.b as ContentResolver).openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                descriptor.length
            }
            if (length != null) {
                return length
            }
            return 0L
        }

        /**
         * A success is returned untouched. A failure's exception goes through r, so a missing file
         * is reported together with its uri.
         */
        @JvmStatic
        fun h(helper: j0_2, result: Result<Any?>, uri: Uri): Result<Any?> {
            val error = result.exceptionOrNull()
            if (error != null) {
                return Result.failure(r(error, uri))
            }
            return result
        }

        /**
         * Example: ns "a" and path "b/c" give "a|T|b/c|*".
         */
        @JvmStatic
        fun m(ns: String, path: String): String {
            return "$ns|T|$path|*"
        }

        /**
         * Returns the index for the first name, in list order, that the cursor has. An empty list,
         * or no matching name, gives null.
         */
        @JvmStatic
        fun o(cursor: Cursor, list: List<String>): Int? {
            for (name in list) {
                val columnIndex = cursor.getColumnIndex(name)
                if (columnIndex >= 0) {
                    return columnIndex
                }
            }
            return null
        }

        @JvmStatic
        fun p(cursor: Cursor): Long {
            // "datetaken" is preferred over "date_added". If neither column exists or the value is
            // null or not a number, the result is 0.
            val index = o(cursor, listOf("datetaken", "date_added"))
            if (index != null) {
                val value = cursor.getString(index)?.toLongOrNull()
                if (value != null) {
                    return value
                }
            }
            return 0L
        }

        /**
         * FileNotFoundException becomes b7.o_2 carrying the uri string and the cause.
         * UnsupportedOperationException becomes b7.s_2 wrapping the error. Anything else is
         * returned unchanged.
         */
        @JvmStatic
        fun r(error: Throwable, uri: Uri): Throwable {
            if (error is FileNotFoundException) {
                val uriString: String = uri.toString()
                return b7.o_2(uriString, error)
            }
            if (error is UnsupportedOperationException) {
                return b7.s_2(error)
            }
            return error
        }
    }
}
