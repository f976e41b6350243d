/*
 * Immutable record of one session: its id, the first session's id, a session index, an event
 * timestamp, the data collection status, and the installation id and token strings. equals
 * compares all seven fields, hashCode folds them in with 31 as the multiplier, and toString lists
 * them by name.
 */
package app.telemetry;

import ze.f_2;
import app.pin.PinInputHelper;

public final class SessionInfo {
    public final DataCollectionStatus dataCollectionStatus;
    public final long eventTimestampUs;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final String sessionId;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // Only the two session ids are passed to f_2.f; the other reference fields are stored as
        // given.
        f_2.f(sessionId, "sessionId");
        f_2.f(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        return f_2.a(this.sessionId, sessionInfo.sessionId) && f_2.a(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && f_2.a(this.dataCollectionStatus, sessionInfo.dataCollectionStatus) && f_2.a(this.firebaseInstallationId, sessionInfo.firebaseInstallationId) && f_2.a(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // This method dereferences sessionId, dataCollectionStatus and firebaseAuthenticationToken
        // directly, so hashing needs all three to be non-null.
        int result = this.sessionId.hashCode() * 31;
        // mixHash receives the first session id, the running hash and 31, and its result is then
        // extended with sessionIndex.
        int withIndex = (PinInputHelper.mixHash(this.firstSessionId, result, 31) + this.sessionIndex) * 31;
        long timestamp = this.eventTimestampUs;
        // The long timestamp is folded to an int by XOR of its high and low 32-bit halves, as
        // Long.hashCode does. For 1000000, which is below 2^32, the high half is 0, so the fold is
        // 1000000.
        int withStatus = (this.dataCollectionStatus.hashCode() + (withIndex + ((int) (timestamp ^ (timestamp >>> 32)))) * 31) * 31;
        return this.firebaseAuthenticationToken.hashCode() + PinInputHelper.mixHash(this.firebaseInstallationId, withStatus, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionInfo(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", eventTimestampUs=");
        sb.append(this.eventTimestampUs);
        sb.append(", dataCollectionStatus=");
        sb.append(this.dataCollectionStatus);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        return PinInputHelper.appendAndBuild(sb, this.firebaseAuthenticationToken, ')');
    }
}
