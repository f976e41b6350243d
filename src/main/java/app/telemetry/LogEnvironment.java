/*
 * Four logging environments, each tied to a fixed integer code from 0 to 3 that getNumber reports
 * for the f_2 interface.
 */
package app.telemetry;

import n8.f_2;

public enum LogEnvironment implements f_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int number;

    LogEnvironment(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
