package app.plugin.dialog;

import f.k.d.p;

/**
 * Holds one callback in a final field that is never reassigned.
 */
public final class CallbackHolder implements p.g_2 {
    public final h.q.b.a_2 callback;

    public CallbackHolder(h.q.b.a_2 callback) {
        this.callback = callback;
    }
}
