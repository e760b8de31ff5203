// Compile-time stand-in for gRPC's InternalSubchannel (its fields are private), under the names
// app/dispatch5/TaskRunnable.kt's kinds 4 and 10 use; the app never constructs that holder, whose
// cases copy library internals: nothing here runs.
package rpcchannel;

import io.grpc.Status;
import java.util.concurrent.Executor;

/** Stand-in for the subchannel. */
public class InternalSubchannel {
    public Transport oldTransport;
    public Object oldTransportHolder;
    public Executor executor;

    private InternalSubchannel() {
        throw ManagedChannel.unreachable();
    }

    /** Stand-in for a client transport. */
    public interface Transport {
        void close(Status status);
    }
}
