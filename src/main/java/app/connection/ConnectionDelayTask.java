package app.connection;

import app.serverconfig.AppContext;

/**
 * Runs 1.5 s after a connect request: without a downloaded servers document there is no profile to
 * fall back on, so it fetches the servers for the next attempt.
 */
public final class ConnectionDelayTask implements Runnable {
    public static final ConnectionDelayTask INSTANCE = new ConnectionDelayTask();

    @Override
    public final void run() {
        if (AppContext.serversJson.isEmpty()) {
            AppContext.downloadServers();
        }
    }
}
