/*
 * Callback contract: an implementer receives a Firebase PerfSession through onPerfSession.
 */
package perf.listener;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
    void onPerfSession(PerfSession perfSession);
}
