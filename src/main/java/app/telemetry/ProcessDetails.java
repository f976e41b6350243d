/*
 * Immutable value describing a process by name, pid, importance and whether it is the default
 * process. Its equality, hashing and text are all built from these four fields.
 */
package app.telemetry;

import ze.f_2;
import app.text.ToStringHelper;

public final class ProcessDetails {
    public final int importance;
    public final boolean isDefaultProcess;
    public final String processName;
    public final int pid;

    public ProcessDetails(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) obj;
        return f_2.a(this.processName, processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.isDefaultProcess == processDetails.isDefaultProcess;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash. With name hash h, pid 7, importance 100 and default true,
        // it gives ((h*31+7)*31+100)*31+1. processName must be non-null here, although the
        // constructor accepts any value.
        int result = ((this.processName.hashCode() * 31 + this.pid) * 31 + this.importance) * 31;
        return result + (this.isDefaultProcess ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProcessDetails(processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", isDefaultProcess=");
        // The flag and the closing ')' are handed to ToStringHelper to finish the text.
        return ToStringHelper.appendAndBuild(sb, this.isDefaultProcess, ')');
    }
}
