package gallalix;

import com.duapps.cleanmaster.DCApp;

/**
 * Arms the daily alarm off the main thread at app start.
 */
public class ScheduleAlarmTask implements Runnable {
    final DCApp app;

    public ScheduleAlarmTask(DCApp app) {
        this.app = app;
    }

    /**
     * Runs scheduleAlarm on whichever thread executes this task.
     */
    @Override
    public void run() {
        DCApp.scheduleAlarm(app);
    }
}
