// Stand-in for HyperTrack smart-scheduler io.hypertrack.smart_scheduler.Job (io.hypertrack:smart-scheduler
// is not served by any registry here; checked: 404 on Maven Central); only the members this app calls.
// A job: its id, the callback it fires, its type, and how often it fires.
package io.hypertrack.smart_scheduler;

public class Job {
    /** The job type that runs on a Handler of the main thread (the library's JOB_TYPE_HANDLER). */
    public static final int JOB_TYPE_HANDLER = 1;

    private final int jobId;
    private final SmartScheduler.JobScheduledCallback callback;
    private final int jobType;
    private final long intervalMillis;
    private final boolean periodic;

    private Job(Builder builder) {
        jobId = builder.jobId;
        callback = builder.callback;
        jobType = builder.jobType;
        intervalMillis = builder.intervalMillis;
        periodic = builder.periodic;
    }

    public int getJobId() {
        return jobId;
    }

    public SmartScheduler.JobScheduledCallback getJobScheduledCallback() {
        return callback;
    }

    public int getJobType() {
        return jobType;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public static class Builder {
        private final int jobId;
        private final SmartScheduler.JobScheduledCallback callback;
        private final int jobType;
        private long intervalMillis;
        private boolean periodic;

        /** The tag names the job for the library's GCM/alarm types, which are not served here. */
        public Builder(int jobId, SmartScheduler.JobScheduledCallback callback, int jobType, String tag) {
            this.jobId = jobId;
            this.callback = callback;
            this.jobType = jobType;
        }

        /** As in the library, HANDLER jobs run whatever the network state. */
        public Builder setRequiredNetworkType(int networkType) {
            return this;
        }

        /** As in the library, HANDLER jobs run whatever the charging state. */
        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        /** The delay before the job fires. */
        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        /** Makes the job fire again and again, every intervalMillis (replacing any earlier interval). */
        public Builder setPeriodic(long intervalMillis) {
            this.periodic = true;
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
