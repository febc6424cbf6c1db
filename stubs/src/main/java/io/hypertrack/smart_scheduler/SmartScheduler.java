// Stand-in for HyperTrack smart-scheduler io.hypertrack.smart_scheduler.SmartScheduler (io.hypertrack:smart-scheduler
// is not served by any registry here; checked: 404 on Maven Central); only the members this app
// calls. Runs HANDLER-type jobs (the only type the app adds) on a Handler of the main thread: the
// job fires after its interval and, when periodic, again every interval until it is removed.
// Other job types (alarm, GCM periodic task) are not served and are refused by addJob.
package io.hypertrack.smart_scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class SmartScheduler {
    private static SmartScheduler instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> runningJobs = new SparseArray<>();

    private SmartScheduler(Context context) {
        this.context = context;
    }

    public static synchronized SmartScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SmartScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized boolean contains(int jobId) {
        return runningJobs.get(jobId) != null;
    }

    /** Schedules the job, replacing one with the same id; false for a job type that is not served. */
    public synchronized boolean addJob(final Job job) {
        if (job == null || job.getJobType() != Job.JOB_TYPE_HANDLER) {
            return false;
        }
        removeJob(job.getJobId());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (SmartScheduler.this) {
                    if (runningJobs.get(job.getJobId()) != this) {
                        return;
                    }
                    if (job.isPeriodic()) {
                        handler.postDelayed(this, job.getIntervalMillis());
                    } else {
                        runningJobs.remove(job.getJobId());
                    }
                }
                job.getJobScheduledCallback().onJobScheduled(context, job);
            }
        };
        runningJobs.put(job.getJobId(), run);
        handler.postDelayed(run, job.getIntervalMillis());
        return true;
    }

    public synchronized boolean removeJob(int jobId) {
        Runnable run = runningJobs.get(jobId);
        if (run == null) {
            return false;
        }
        handler.removeCallbacks(run);
        runningJobs.remove(jobId);
        return true;
    }

    public interface JobScheduledCallback {
        void onJobScheduled(Context context, Job job);
    }
}
