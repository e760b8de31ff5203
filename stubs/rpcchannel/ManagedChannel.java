// Compile-time stand-in for gRPC's ManagedChannelImpl (its fields and methods are private), under
// the names app/dispatch5/TaskRunnable.kt's kinds 5 to 10 use; the app never constructs that
// holder, whose cases copy library internals: nothing here runs.
package rpcchannel;

import io.grpc.ConnectivityState;
import io.grpc.Status;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the managed channel. */
public class ManagedChannel {
    public static final Status SHUTDOWN_STATUS = null;
    public static final Status SUBCHANNEL_SHUTDOWN_STATUS = null;

    public Object balancer;
    public DelayedTransport delayedTransport;
    public ChannelLogger channelLogger;
    public StateManager stateManager;
    public Object pendingCallsMarker;
    public InUseTracker inUseTracker;
    public SyncContext syncContext;
    public boolean idleTimerEnabled;
    public IdleTimer idleTimer;
    public Set<Object> pendingCalls;
    public AtomicBoolean shutdownRequested;
    public Cache cache;

    private ManagedChannel() {
        throw unreachable();
    }

    public void releaseBalancer(boolean channelIsActive) {
        throw unreachable();
    }

    public void exitIdleMode() {
        throw unreachable();
    }

    /** Stand-in for the transport holding calls until a subchannel is picked. */
    public interface DelayedTransport {
        void reprocess(Object picker);

        void shutdown(Status status);
    }

    /** Stand-in for the channel's logger. */
    public interface ChannelLogger {
        void log(int level, String message);
    }

    /** Stand-in for the connectivity state manager. */
    public interface StateManager {
        void setState(ConnectivityState state);
    }

    /** Stand-in for the in-use aggregator. */
    public interface InUseTracker {
        Object getInUseObjects();

        void updateObjectInUse(Object object, boolean inUse);
    }

    /** Stand-in for the synchronization context. */
    public interface SyncContext {
        void checkInContext();
    }

    /** Stand-in for the idle timer. */
    public interface IdleTimer {
        void restart();
    }

    /** Stand-in for the uncommitted retriable streams' registry. */
    public static class Cache {
        public Object lock;
        public Status shutdownStatus;
        public Object entries;
        public Object channel;
    }

    static UnsupportedOperationException unreachable() {
        return new UnsupportedOperationException("gRPC internal: not reachable from the app");
    }
}
