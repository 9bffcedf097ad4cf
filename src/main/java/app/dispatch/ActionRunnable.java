/*
 * Packs many small deferred tasks into one Runnable class. The constructor stores a kind code and
 * one target object, and run() switches on the kind, casts the target to the type that branch
 * expects and does that branch's work. Caller must pair kind and target correctly, since a
 * mismatched target fails with ClassCastException at run time. Several branches just forward to a
 * static method on the target's class, while others inline lifecycle event dispatch, preference
 * persistence, worker delegation, soft-keyboard display, emoji font loading and activity
 * recreation. Kind 13 hands off to DispatchRunnable kind 17 once the delegate's future completes.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.w_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import c9.y_2;

import com.capacitorjs.plugins.keyboard.KeyboardPlugin;
import com.getcapacitor.plugin.SystemBars;
import com.transistorsoft.locationmanager.adapter.callback.TSCallback;
import com.transistorsoft.locationmanager.config.TransistorAuthorizationToken;
import com.transistorsoft.locationmanager.location.SingleLocationRequest;
import com.transistorsoft.locationmanager.location.TSLocationManager;

import d.r_2;

import f2.p;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;

import v0.q_2;

// Runs one deferred single-argument action, selected by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 17 have their own case, and every other value,
     * negatives included, falls to the activity-recreation default.
     */
    public final int kind;
    /**
     * The single object the chosen branch acts on; its required runtime type depends on kind.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: return;
            case 1: {
                k0_2 state = (k0_2) target;
                w_2 registry = state.f;
                // ON_PAUSE fires only when counter b is zero, and c records it; ON_STOP then needs
                // a zero in a and c set, so one run can emit pause followed by stop.
                if (state.b == 0) { state.c = true; registry.e(androidx.lifecycle.n_2.ON_PAUSE); }
                if (state.a == 0 && state.c) { registry.e(androidx.lifecycle.n_2.ON_STOP); state.d = true; }
                return;
            }
            case 2: {
                s6.b_2 store = (s6.b_2) target;
                // The deque itself is the lock, so the snapshot written below can't interleave
                // with other code that also locks this deque.
                synchronized ((ArrayDeque<String>) store.d) {
                    SharedPreferences.Editor editor = ((SharedPreferences) store.a).edit();
                    String key = (String) store.b;
                    StringBuilder joined = new StringBuilder();
                    // Each item is followed by separator c, the last one included; items "x" and
                    // "y" with separator "," are stored as "x,y,".
                    for (String item : (ArrayDeque<String>) store.d) {
                        joined.append(item).append((String) store.c);
                    }
                    // commit() writes synchronously while the deque lock is still held.
                    editor.putString(key, joined.toString()).commit();
                }
                return;
            }
            case 3: {
                c5.k0_2 intentTask = (c5.k0_2) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.a.getAction() + " finishing.");
                // Completes the pending task with null; trySetResult does nothing if the task was
                // already completed, so this timeout path and a normal finish don't conflict.
                intentTask.b.trySetResult(null);
                return;
            }
            case 4: SystemBars.h((SystemBars) target); return;
            case 5: TransistorAuthorizationToken.b((TSCallback) target); return;
            case 6: com.transistorsoft.locationmanager.crash.a_2.a((com.transistorsoft.locationmanager.crash.a_2) target); return;
            case 7: SingleLocationRequest.b((SingleLocationRequest) target); return;
            case 8: TSLocationManager.e((SharedPreferences.Editor) target); return;
            case 9: TSLocationManager.d((TSLocationManager) target); return;
            case 10: com.transistorsoft.locationmanager.rpc.a_2.b((com.transistorsoft.locationmanager.rpc.a_2) target); return;
            // The stored runnable runs at most once, because the field is cleared after it runs
            // and a later run of this kind finds null.
            case 11: { d.n_2 holder = (d.n_2) target; Runnable r = holder.b; if (r != null) { r.run(); holder.b = null; } return; }
            case 12: r_2.a((r_2) target); return;
            case 13: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // Nothing is done when the worker's settable future already holds a value of type
                // h2.a_2.
                if (!(worker.f.a instanceof h2.a_2)) {
                    String className = null;
                    Object value = worker.getInputData().a
                            .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (value instanceof String) {
                        className = (String) value;
                    }
                    w1.m_2 logger = w1.m_2.d();
                    // A missing, non-string or empty class name ends the work with a w1.h_2 result
                    // in the else branch.
                    if (className != null && className.length() != 0) {
                        // Asks the worker factory for the delegate named by className and keeps it
                        // in worker.g; null means no delegate could be made.
                        if ((worker.g = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.c)) == null) {
                            logger.a(j2.a_2.a, "No worker to delegate to.");
                            worker.f.i(new w1.h_2());
                        } else {
                            x1.n_2 workManager = x1.n_2.u(worker.getApplicationContext());
                            f2.q_2 specDao = workManager.c.t();
                            // Looks up the stored spec by this worker's id; without a spec the
                            // constraints can't be built, so the work ends with w1.h_2.
                            p spec = specDao.g(worker.getId().toString());
                            if (spec == null) {
                                worker.f.i(new w1.h_2());
                            } else {
                                f2.n_2 trackers = workManager.j;
                                a4.a_2 constraints = new a4.a_2(trackers, worker);
                                constraints.I(c9.f_2.E(spec));
                                // Checks whether the constraints built from the spec hold now for
                                // this worker id; if not, the result is w1.i_2, logged as a retry
                                // request.
                                if (constraints.h(worker.getId().toString())) {
                                    logger.a(j2.a_2.a, "Constraints met for delegate ".concat(className));
                                    try {
                                        w1.l_2 delegate = worker.g;
                                        r3.a_2 innerFuture = delegate.startWork();
                                        // When the delegate's future finishes, DispatchRunnable
                                        // kind 17 runs on the background executor and either sets
                                        // w1.i_2 or makes worker.f follow that future.
                                        innerFuture.a(new DispatchRunnable(17, worker, innerFuture), worker.getBackgroundExecutor());
                                    } catch (Throwable t) {
                                        String tag = j2.a_2.a;
                                        String msg = u0.a_2.g("Delegated worker ", className, " threw exception in startWork.");
                                        // Stack traces are logged only at Log.DEBUG or lower.
                                        if (logger.a <= Log.DEBUG) Log.d(tag, msg, t);
                                        // Flag e is read under lock d, as kind 17 does, so a
                                        // thrown startWork gives w1.i_2 when e is set and w1.h_2
                                        // when it is clear.
                                        synchronized (worker.d) {
                                            if (worker.e) {
                                                logger.a(tag, "Constraints were unmet, Retrying.");
                                                worker.f.i(new w1.i_2());
                                            } else {
                                                worker.f.i(new w1.h_2());
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(j2.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                                    worker.f.i(new w1.i_2());
                                }
                            }
                        }
                    } else {
                        logger.b(j2.a_2.a, "No worker to delegate to.");
                        worker.f.i(new w1.h_2());
                    }
                }
                return;
            }
            case 14: {
                // Shows the soft keyboard for this view with flags 0, using the input method
                // service from the view's own context.
                View v = (View) target;
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(v, 0); return;
            }
            case 15: {
                f2.n_2 owner = (f2.n_2) target;
                o3.c_2 scheduler = (o3.c_2) owner.d;
                // Wraps the owner in a task of kind 19 and hands it to the scheduler held in
                // owner.d.
                app.capgo.nfc.a_2 task = new app.capgo.nfc.a_2(19, owner);
                ((n3.h_2) scheduler).C(task);
                return;
            }
            case 16: KeyboardPlugin.e((KeyboardPlugin) target); return;
            case 17: loadEmojiMetadata(); return;
            default: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (activity.isFinishing()) return;
                Handler mainHandler = x.d_2.g;
                Method relaunchMethod = x.d_2.f;
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, recreate() is used directly.
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    return;
                }
                // Before API 28, relaunch through the hidden ActivityThread members where available;
                // any missing member or failure falls back to a plain recreate().
                relaunch: {
                    // On API 26 and 27 the reflective method f must exist; on every version at
                    // least one of fields e or d must be non-null, or the plain recreate() runs.
                    if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || relaunchMethod != null) && (x.d_2.e != null || x.d_2.d != null)) {
                        try {
                            // Fields c and b read the activity's token and thread object; if
                            // either is null, the block is left and the plain recreate() below
                            // runs.
                            Object token = x.d_2.c.get(activity);
                            if (token == null) break relaunch;
                            Object activityThread = x.d_2.b.get(activity);
                            if (activityThread == null) break relaunch;
                            Application application = activity.getApplication();
                            x.c_2 callbacks = new x.c_2(activity);
                            // Callbacks are registered before the relaunch, and a second task
                            // carrying the application and callbacks is posted in the finally
                            // block even if the relaunch throws.
                            application.registerActivityLifecycleCallbacks(callbacks);
                            mainHandler.post(new y_2(callbacks, token, 18, false));
                            try {
                                if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                                    // On API 26 and 27 the relaunch invokes method f on the thread
                                    // object with the token and fixed null, zero and false
                                    // arguments; other pre-28 versions call recreate().
                                    relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                mainHandler.post(new y_2(application, callbacks, 19, false));
                            }
                            // Returning after a completed relaunch skips the fallback, so the
                            // activity is recreated only once.
                            return;
                        } catch (Throwable t) {
                            // handled by the plain recreate below
                        }
                    }
                }
                activity.recreate();
                return;
            }
        }
    }

    // Fetches the emoji font, builds its metadata and reports the outcome to the registered callback.
    private final void loadEmojiMetadata() {
        q_2 loader = (q_2) target;
        synchronized (loader.d) {
            // Returns at once when no callback is set in h; lock d guards h here and at both
            // reporting points.
            if (loader.h == null) return;
        }
        try {
            h0.h_2 result = loader.c();
            int code = result.f;
            if (code == 2) {
                synchronized (loader.d) {}
            }
            // Any nonzero fetch code becomes an exception, which the outer catch passes to the
            // callback's z method.
            if (code != 0) throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
            f2.n_2 repo;
            try {
                // This section stays open across the typeface and buffer steps and is closed by
                // the outer finally.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.a;
                h0.h_2[] fonts = new h0.h_2[]{result};
                f2.f_2 typefaceImpl = b0.e_2.a;
                h4.b_2.a("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = typefaceImpl.i(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // Maps the font file at result.a; a null buffer or a null typeface aborts with
                // "Unable to open file.", reported through z.
                MappedByteBuffer buffer = h4.b_2.v(loader.a, result.a);
                if (buffer == null || typeface == null) throw new RuntimeException("Unable to open file.");
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The repo combines the typeface with metadata parsed from the mapped buffer.
                    repo = new f2.n_2(typeface, c9.f_2.K(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (loader.d) {
                // The callback is read again under the lock, since h may have been cleared during
                // the fetch; when it is null the result is dropped.
                a.a_2 callback = loader.h;
                if (callback != null) callback.A(repo);
            }
            // b() runs after both success and failure reporting.
            loader.b();
        } catch (Throwable t) {
            synchronized (loader.d) {
                a.a_2 callback = loader.h;
                if (callback != null) callback.z(t);
            }
            loader.b();
        }
    }
}
