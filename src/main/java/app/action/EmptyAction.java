/*
 * Implements several callback interfaces with fixed behaviour: both factory methods build a
 * Logger2, from OutputConfig.DEFAULT with no consent data or from the given arguments, run does
 * nothing, and test accepts every object.
 */
package app.action;

import output.OutputHandler;

public final class EmptyAction implements FrameOutput, od.a_2, od.e_2 {
    public final int kind;

    public EmptyAction(int i) {
        this.kind = i;
    }

    @Override
    public OutputHandler createDefault() {
        return new Logger2(OutputConfig.DEFAULT, null);
    }

    @Override
    public OutputHandler create(OutputConfig config, GoogleConsentManager data) {
        return new Logger2(config, data);
    }

    @Override
    public void run() {
    }

    @Override
    public boolean test(Object obj) {
        return true;
    }

    @Override
    public String toString() {
        // Only kind 1 has a fixed name; any other kind falls back to Object's default
        // class-and-hash string.
        switch (this.kind) {
            case 1:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }
}
