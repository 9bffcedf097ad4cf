/*
 * Pairs a kind code with a target and an argument, and in run() casts both to the types that kind
 * expects before acting on them. Many branches forward to a static or instance method, while
 * others inline task and future completion, observer updates, thread setup before running a
 * wrapped runnable, one-time value provision and file-operation replies. Kind 17 is the completion
 * step queued by ActionRunnable kind 13 on a delegate worker's future. Both objects must match the
 * kind, or run() fails with ClassCastException, and any kind outside 0 to 26 takes the default
 * branch.
 */
package app.dispatch;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.nfc.Tag;
import android.os.StrictMode;

import androidx.fragment.app.m0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.capgo.nfc.CapacitorNfcPlugin;

import c5.t_2;

import c9.k0_2;

import com.capacitorjs.plugins.filesystem.FilesystemPlugin;
import com.getcapacitor.c0_2;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;
import com.getcapacitor.v_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.transistorsoft.locationmanager.activity.TSLocationManagerActivity;
import com.transistorsoft.locationmanager.adapter.BackgroundGeolocation;
import com.transistorsoft.locationmanager.adapter.callback.TSCallback;
import com.transistorsoft.locationmanager.adapter.callback.TSLocationCallback;
import com.transistorsoft.locationmanager.http.HttpResponse;
import com.transistorsoft.locationmanager.http.HttpService;
import com.transistorsoft.locationmanager.location.SingleLocationRequest;
import com.transistorsoft.locationmanager.location.SingleLocationResult;
import com.transistorsoft.locationmanager.location.TSLocation;
import com.transistorsoft.locationmanager.location.TSLocationManager;
import com.transistorsoft.locationmanager.scheduler.ScheduleAlarmReceiver;

import d.b0_2;

import g2.s_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import k4.o_2;

// Runs one deferred two-argument action, selected by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector; 0 to 26 are distinct cases.
     */
    public final int kind;
    public final Object target;
    /**
     * Second operand; its required type depends on kind, like target's.
     */
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: ((c6.b_2) target).c((Typeface) argument); return;
            case 1: {
                MockCordovaWebViewImpl.CapacitorEvalBridgeMode bridge = (MockCordovaWebViewImpl.CapacitorEvalBridgeMode) target;
                k0_2 script = (k0_2) argument;
                String js = script.e();
                // A null script string is skipped; otherwise it is evaluated in the web view held
                // in bridge.a with no result callback.
                if (js != null) bridge.a.evaluateJavascript(js, null);
                return;
            }
            case 2: CapacitorNfcPlugin.k((Tag) target, (c0_2) argument); return;
            case 3: ((c5.l_2) target).a((Intent) argument); return;
            case 4: {
                t_2 task = (t_2) target;
                TaskCompletionSource source = (TaskCompletionSource) argument;
                // Any Exception from task.a() goes to the completion source instead of escaping
                // the runnable.
                try { source.setResult(task.a()); } catch (Exception e) { source.setException(e); }
                return;
            }
            case 5: TSLocationManagerActivity.g((Intent) target, (Activity) argument); return;
            case 6: BackgroundGeolocation.a((BackgroundGeolocation) target, (TSCallback) argument); return;
            case 7: HttpService.n((HttpService) target, (ArrayList) argument); return;
            case 8: HttpService.j((HttpService) target, (HttpResponse) argument); return;
            case 9: SingleLocationRequest.c((TSLocationManager) target, (SingleLocationResult) argument); return;
            case 10: TSLocationManager.f((TSLocationCallback) target, (TSLocation) argument); return;
            case 11: ScheduleAlarmReceiver.c((Context) target, (String) argument); return;
            // Adds an observer built from the argument and this same target to the target's
            // lifecycle.
            case 12: ((m0_2) target).getLifecycle().a(new d.g_2(0, (b0_2) argument, (m0_2) target)); return;
            case 13: {
                List<c2.b_2> observers = (List<c2.b_2>) target;
                d2.e_2 tracker = (d2.e_2) argument;
                for (c2.b_2 observer : observers) {
                    // Each observer's d field is set to the tracker's current value e before its d
                    // method is called with its own e and that value.
                    Object state = observer.d = tracker.e;
                    observer.d(observer.e, state);
                }
                return;
            }
            case 14: {
                s_2 foregroundRunnable = (s_2) target;
                h2.k_2 foregroundFuture = (h2.k_2) argument;
                // If the first future already holds an h2.a_2 value the foreground future is
                // cancelled; otherwise it is set to follow the async foreground-info future.
                if (!(foregroundRunnable.a.a instanceof h2.a_2)) {
                    foregroundFuture.k(foregroundRunnable.d.getForegroundInfoAsync());
                } else {
                    foregroundFuture.cancel(true);
                }
                return;
            }
            case 15: {
                g2.n_2 serialExecutor = (g2.n_2) target;
                Runnable r = (Runnable) argument;
                // The finally block calls serialExecutor.a() after every task, including one that
                // throws.
                try { r.run(); } finally { serialExecutor.a(); } return;
            }
            case 16: {
                e5.c_2 holder = (e5.c_2) target;
                c5.g_2 callback = (c5.g_2) argument;
                ((f2.s_2) holder.a).i().bringToFront(); callback.b(holder); return;
            }
            case 17: {
                r3.a_2 future = (r3.a_2) argument;
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                synchronized (worker.d) {
                    // Lock d and flag e are shared with ActionRunnable kind 13: a set flag turns
                    // the outcome into w1.i_2, otherwise worker.f follows the delegate's future.
                    if (worker.e) {
                        worker.f.i(new w1.i_2());
                    } else {
                        worker.f.k(future);
                    }
                } return;
            }
            case 18: {
                o_2 provider = (o_2) target;
                w4.a_2 value = (w4.a_2) argument;
                // b starts at the marker o_2.d; any other value means a value was already
                // provided, so a second call throws.
                if (provider.b != o_2.d) throw new IllegalStateException("provide() can be called only once.");
                a4.c_2 listener;
                // a is cleared and b is set in one locked step. The cleared listener then gets the
                // value outside the lock.
                synchronized (provider) { listener = provider.a; provider.a = null; provider.b = value; }
                if (listener != null) listener.a(value);
                return;
            }
            case 19: {
                k4.n_2 lazySet = (k4.n_2) target;
                w4.a_2 task = (w4.a_2) argument;
                // While b is null the task is queued in a; once b exists the task is resolved at
                // once with get() and its result is added to b.
                synchronized (lazySet) { if (lazySet.b == null) lazySet.a.add(task); else lazySet.b.add(task.get()); } return;
            }
            case 20: {
                l4.a_2 factory = (l4.a_2) target;
                Runnable r = (Runnable) argument;
                // The thread's priority and, when present, its strict-mode policy come from the
                // factory and are applied before r runs, so r runs under them.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy policy = factory.d;
                if (policy != null) StrictMode.setThreadPolicy(policy);
                r.run(); return;
            }
            case 21: {
                Callable<?> callable = (Callable<?>) target;
                t.g_2 completer = (l4.i_2) ((e5.c_2) argument).a;
                // A returned value completes the completer through j; any Exception goes to k
                // instead.
                try { completer.j(callable.call()); } catch (Exception e) { completer.k(e); }
                return;
            }
            case 22: {
                a4.a_2 request = (a4.a_2) target;
                v_2 call = (v_2) argument;
                FilesystemPlugin filesystem = (FilesystemPlugin) request.c;
                // Only with the legacy implementation, and only for the DOCUMENTS or
                // EXTERNAL_STORAGE directory, is the path passed to the media scanner; the call is
                // resolved with i either way.
                if (filesystem.legacyImplementation != null) {
                    String dir = (String) request.d;
                    if ("DOCUMENTS".equals(dir) || "EXTERNAL_STORAGE".equals(dir)) {
                        MediaScannerConnection.scanFile(filesystem.getContext(), new String[] { call.e("path", null) }, null, null);
                    }
                }
                ((c0_2) request.b).i(call); return;
            }
            case 23: {
                a4.a_2 request = (a4.a_2) target;
                // The error's localized message is prefixed with "Error downloading file: " and
                // passed to g together with the exception.
                Exception error = (Exception) argument;
                ((c0_2) request.b).g(u0.a_2.f("Error downloading file: ", error.getLocalizedMessage()), null, error, null);
                return;
            }
            case 24: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                // false tells the job scheduler the job finished without asking for a reschedule.
                service.jobFinished(params, false); return;
            }
            case 25: {
                i0.b_2 listener = (i0.b_2) target;
                // Only when the argument's d flag is set does the listener clear flag e and field
                // j and remove itself from the view tree's pre-draw listeners.
                if (((s2.h_2) argument).d) {
                    s2.f_2 state = (s2.f_2) listener.b;
                    state.e = false;
                    state.j = null;
                    state.h.getViewTreeObserver().removeOnPreDrawListener(listener);
                } return;
            }
            case 26: {
                x1.e_2 processor = (x1.e_2) target;
                f2.j workId = (f2.j) argument;
                processor.f(workId, false);
                return;
            }
            default: {
                x1.o_2 wrapper = (x1.o_2) target;
                Future future = (r3.a_2) argument;
                // The future is cancelled, with interruption allowed, only when the wrapper's q
                // future already holds an h2.a_2 value.
                if (wrapper.q.a instanceof h2.a_2) future.cancel(true); return;
            }
        }
    }
}
