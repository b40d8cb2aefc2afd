/*
 * Acts for the FetchUserTask it wraps, using that task's outer activity as both the Intent context
 * and the activity that starts MainActivity.
 */
package app.actions;

import android.content.Intent;

import com.evvavan.android.InstagramWebview;
import com.evvavan.android.MainActivity;

// Restarts MainActivity with the "restart" flag set
public final class RestartAppTask implements Runnable {
    public final InstagramWebview.FetchUserTask task;

    @Override
    public final void run() {
        Intent intent = new Intent(task.outer, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries the boolean extra restart set to true, and CLEAR_TOP removes any
        // activities above an existing MainActivity.
        intent.putExtra("restart", true);
        task.outer.startActivity(intent);
    }

    public RestartAppTask(InstagramWebview.FetchUserTask fetchUserTask) {
        this.task = fetchUserTask;
    }
}
