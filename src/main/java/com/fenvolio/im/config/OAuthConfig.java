/*
 * Gives static lookups for the English module's OAuth host and SDK environment, both read from
 * DomainConfig on each call. An instance tied to one activity opens an English task in the task
 * host through an explicit intent built from the class name.
 */
package com.fenvolio.im.config;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * The OAuth side of the English module: the host of its OAuth2 jump and access pages, the
 * environment its SDK is set to, and opening an English homework task.
 */
public class OAuthConfig {

    /**
     * The English task host; started by name so that this config does not pull the screen's
     * classes into everything that reads the host.
     */
    static final String TASK_ACTIVITY = "com.fenvolio.im.v3.activity.GalneRexActivityNew";

    /**
     * Supplies the package for the explicit intent and starts it.
     */
    private final Activity activity;

    public OAuthConfig(Activity activity) {
        this.activity = activity;
    }

    public static String getHost() {
        return DomainConfig.getOauthUrl();
    }

    /**
     * "0" while the app runs on the debug ("special") servers, "1" on the normal ones.
     */
    public static String getEnvironment() {
        return DomainConfig.debugMode ? "0" : "1";
    }

    /**
     * Opens the English task in the task host. produce 1 comes from the task lists and opens the
     * task to be done; produce 2 comes from the reminder list or the messages and opens its marked
     * result.
     */
    public void openTask(String taskId, int produce, String galneRexTaskId) {
        TaskListBean task = new TaskListBean();
        // taskId must be a decimal long; other text throws NumberFormatException before anything
        // starts.
        task.setTaskId(Long.parseLong(taskId));
        task.setGalneRexTaskId(galneRexTaskId);
        // Any produce other than 2, not only 1, marks the task as not done.
        task.setIsDone(produce == 2 ? "1" : "0");
        Intent intent = new Intent();
        // Because the class is named by a string, a missing activity shows up only at
        // startActivity, as ActivityNotFoundException.
        intent.setClassName(activity, TASK_ACTIVITY);
        intent.putExtra("taskData", task);
        activity.startActivity(intent);
    }
}
