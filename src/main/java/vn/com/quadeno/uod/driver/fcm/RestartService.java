/*
 * A JobScheduler job, Lollipop and later, that runs 1 to 5 minutes after schedule is called. It
 * re-registers the device through UserConfigs, then starts a service: on O and later the
 * InnerService of FCMReceiveMessagingService through startForegroundService, below O
 * FCMReceiveMessagingService itself. Every call to schedule uses job id 1, so a new schedule
 * replaces a pending one.
 */
package vn.com.quadeno.uod.driver.fcm;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import vn.com.quadeno.uod.configs.UserConfigs;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class RestartService extends JobService {

    private static final int JOB_ID = 1;
    private static final int ONE_MIN = 1000 * 60;

    public static void schedule(Context context) {
        ComponentName componentName = new ComponentName(context, RestartService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName)
                .setMinimumLatency(ONE_MIN)
                .setOverrideDeadline(5*ONE_MIN);

        JobScheduler scheduler = (JobScheduler) context
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(builder.build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        UserConfigs.getInstance().registerDeviceIfNeccesary(getBaseContext());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, FCMReceiveMessagingService.InnerService.class));
        }
        else {
            startService(new Intent(this, FCMReceiveMessagingService.class));
        }

        // Passing true for needsReschedule asks the scheduler to run the job again according to
        // its backoff policy.
        jobFinished(params, true);

        Log.d("RestartSV", "restart");
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks for the job to be rescheduled when the system stops it early.
        return true;
    }
}
